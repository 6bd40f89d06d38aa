package androidx.compose.foundation.text;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's AndroidCursorHandle_androidKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class AndroidCursorHandle_androidKt {
    public static float a;
    @SuppressWarnings("unchecked") public static <T> T a(Object p0, androidx.compose.ui.Modifier p1, long p2, androidx.compose.runtime.Composer p3, int p4, int p5) {
        return (T) p1;
    }

    public static void b(androidx.compose.ui.Modifier p0, androidx.compose.runtime.Composer p1, int p2, int p3) {
    }

}
