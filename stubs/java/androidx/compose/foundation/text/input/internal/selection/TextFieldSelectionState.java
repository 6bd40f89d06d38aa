package androidx.compose.foundation.text.input.internal.selection;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextFieldSelectionState (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextFieldSelectionState {
    /** How the selection is being changed. */
    public enum InputType {
        None, Touch, Cursor, Mouse
    }
    /** The current input type (a mutable state of InputType). */
    public Object q;
    public androidx.compose.foundation.text.input.internal.TransformedTextFieldState a;
    public androidx.compose.foundation.text.input.internal.TextLayoutState b;
    public Object g;
    public boolean d;
    public androidx.compose.ui.hapticfeedback.HapticFeedback j;
    public void D(Object p0, Object p1) {
    }

    /** The selection from start to end as a packed text range (start in the high 32 bits, end in the low). */
    public long E(androidx.compose.foundation.text.input.TextFieldCharSequence text, int start, int end, boolean isStartHandle,
            androidx.compose.foundation.text.selection.SelectionAdjustment adjustment, boolean allowPreviousSelectionCollapsed,
            boolean isStartOfSelection) {
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }

    public boolean o() {
        return false;
    }

    public boolean p() {
        return false;
    }

    public boolean w(boolean p0) {
        return false;
    }

    /** Updates the text toolbar to the given state; no toolbar is shown here. */
    public void z(Object toolbarState) {
    }
}
