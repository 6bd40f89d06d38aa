package androidx.compose.foundation.text.selection;

/** Stand-in for Compose's text-field context menu action (foundation): built by its caller, never run here. */
public class new_ {
    public new_(Object selectionManager, Object scope, Object context) {
    }
}
