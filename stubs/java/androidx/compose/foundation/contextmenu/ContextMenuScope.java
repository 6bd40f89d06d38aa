package androidx.compose.foundation.contextmenu;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ContextMenuScope (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class ContextMenuScope {
    public final java.util.ArrayList a = new java.util.ArrayList();
    public void a(Object p0, androidx.compose.runtime.Composer p1, int p2) {
    }

}
