package androidx.compose.foundation.text.selection;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SimpleLayoutKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class SimpleLayoutKt {
    public static void a(androidx.compose.ui.Modifier p0, Object p1, androidx.compose.runtime.Composer p2, int p3) {
    }

}
