package androidx.compose.foundation.text.contextmenu.internal;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's AndroidTextContextMenuToolbarProvider (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class AndroidTextContextMenuToolbarProvider {
    public android.view.View a;
    public androidx.compose.runtime.snapshots.SnapshotStateObserver e;
    public android.view.ActionMode h;
}
