package androidx.compose.foundation.contextmenu;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ContextMenuUiKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class ContextMenuUiKt {
    public static androidx.compose.foundation.contextmenu.ContextMenuColors a;
    public static void a(Object p0, androidx.compose.ui.Modifier p1, Object p2, androidx.compose.runtime.Composer p3, int p4) {
    }

    public static void b(androidx.compose.ui.Modifier p0, Object p1, Object p2, androidx.compose.runtime.Composer p3, int p4, int p5) {
    }

}
