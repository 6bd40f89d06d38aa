package androidx.compose.material3;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's IconKt (material3): the members its callers use, plain (nothing is drawn or measured). */
public class IconKt {
    public static void b(Object p0, Object p1, Object p2, long p3, androidx.compose.runtime.Composer p4, int p5, int p6) {
    }

    @SuppressWarnings("unchecked") public static <T> T b(Object p0, Object p1, androidx.compose.ui.Modifier p2, Object p3, androidx.compose.runtime.Composer p4, int p5, int p6) {
        return (T) p2;
    }

    @SuppressWarnings("unchecked") public static <T> T b(Object p0, Object p1, androidx.compose.ui.Modifier p2, long p3, androidx.compose.runtime.Composer p4, int p5, int p6) {
        return (T) p2;
    }

}
