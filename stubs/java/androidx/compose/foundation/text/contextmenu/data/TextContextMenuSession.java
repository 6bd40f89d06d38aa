package androidx.compose.foundation.text.contextmenu.data;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextContextMenuSession (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextContextMenuSession {
    /** Closes the menu; nothing is shown here. */
    public void close() {
    }
}
