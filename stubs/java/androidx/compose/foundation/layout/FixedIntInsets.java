package androidx.compose.foundation.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's FixedIntInsets (foundation): insets of fixed px sizes. */
public class FixedIntInsets extends WindowInsets {
    public FixedIntInsets(int left, int top, int right, int bottom) {
        super(left, top, right, bottom);
    }
}
