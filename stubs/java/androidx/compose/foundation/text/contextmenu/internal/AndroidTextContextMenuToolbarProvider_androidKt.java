package androidx.compose.foundation.text.contextmenu.internal;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's AndroidTextContextMenuToolbarProvider_androidKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class AndroidTextContextMenuToolbarProvider_androidKt {
    public static void a(androidx.compose.ui.Modifier p0, Object p1, androidx.compose.runtime.Composer p2, int p3) {
    }

    public static void b(androidx.compose.ui.Modifier p0, Object p1, androidx.compose.runtime.Composer p2, int p3) {
    }

}
