package androidx.compose.foundation;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's CanvasKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class CanvasKt {
    public static void a(androidx.compose.ui.Modifier p0, Object p1, androidx.compose.runtime.Composer p2, int p3) {
    }

}
