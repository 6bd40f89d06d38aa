package androidx.compose.foundation.text.selection;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's AndroidSelectionHandles_androidKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class AndroidSelectionHandles_androidKt {
    public static void a(Object p0, Object p1, Object p2, androidx.compose.runtime.Composer p3, int p4) {
    }

    public static void b(Object p0, boolean p1, Object p2, boolean p3, long p4, float p5, androidx.compose.ui.Modifier p6, androidx.compose.runtime.Composer p7, int p8, int p9) {
    }

    public static void c(androidx.compose.ui.Modifier p0, Object p1, boolean p2, androidx.compose.runtime.Composer p3, int p4) {
    }

    public static <T> T d(Object p0, float p1) {
        return null;
    }

}
