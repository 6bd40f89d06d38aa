package androidx.compose.foundation;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ImageKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class ImageKt {
    @SuppressWarnings("unchecked") public static <T> T a(Object p0, androidx.compose.ui.Modifier p1, Object p2, Object p3, float p4, Object p5, androidx.compose.runtime.Composer p6, int p7, int p8) {
        return (T) p1;
    }

    public static void b(Object p0, androidx.compose.ui.Modifier p1, Object p2, androidx.compose.runtime.Composer p3, int p4) {
    }

}
