package androidx.compose.material3;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's AndroidMenu_androidKt (material3): the members its callers use, plain (nothing is drawn or measured). */
public class AndroidMenu_androidKt {
    public static void a(boolean p0, Object p1, Object p2, long p3, Object p4, Object p5, Object p6, long p7, float p8, float p9, Object p10, androidx.compose.runtime.Composer p11, int p12, int p13) {
    }

    public static void b(Object p0, Object p1, Object p2, Object p3, boolean p4, Object p5, Object p6, androidx.compose.runtime.Composer p7, int p8, int p9) {
    }

    @SuppressWarnings("unchecked") public static <T> T b(Object p0, Object p1, androidx.compose.ui.Modifier p2, Object p3, boolean p4, Object p5, Object p6, androidx.compose.runtime.Composer p7, int p8, int p9) {
        return (T) p2;
    }

}
