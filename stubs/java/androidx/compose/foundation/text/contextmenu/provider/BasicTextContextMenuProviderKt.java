package androidx.compose.foundation.text.contextmenu.provider;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's BasicTextContextMenuProviderKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class BasicTextContextMenuProviderKt {
    public static void a(androidx.compose.ui.Modifier p0, Object p1, Object p2, androidx.compose.runtime.Composer p3, int p4) {
    }

}
