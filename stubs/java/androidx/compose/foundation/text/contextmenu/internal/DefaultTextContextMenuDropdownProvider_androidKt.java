package androidx.compose.foundation.text.contextmenu.internal;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's DefaultTextContextMenuDropdownProvider_androidKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class DefaultTextContextMenuDropdownProvider_androidKt {
    public static void b(int p0, long p1, androidx.compose.runtime.Composer p2, int p3) {
    }

    public static void c(Object p0, Object p1, Object p2, androidx.compose.runtime.Composer p3, int p4) {
    }

    public static void d(androidx.compose.ui.Modifier p0, Object p1, androidx.compose.runtime.Composer p2, int p3) {
    }

}
