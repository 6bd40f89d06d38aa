package androidx.compose.foundation.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ValueInsets (foundation): insets of one system-bar kind; e() gives their sizes. */
public class ValueInsets extends WindowInsets {
    public ValueInsets() {
        super(0, 0, 0, 0);
    }

    /** The sizes in px; d is the bottom (a Robolectric window has no system bars, so all are 0). */
    public androidx.core.graphics.Insets e() {
        return androidx.core.graphics.Insets.NONE;
    }
}
