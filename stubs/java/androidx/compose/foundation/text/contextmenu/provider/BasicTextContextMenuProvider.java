package androidx.compose.foundation.text.contextmenu.provider;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's BasicTextContextMenuProvider (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class BasicTextContextMenuProvider {
    public void b(Object p0, androidx.compose.runtime.Composer p1, int p2) {
    }

}
