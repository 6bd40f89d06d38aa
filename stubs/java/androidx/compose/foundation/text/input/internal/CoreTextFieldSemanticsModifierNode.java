package androidx.compose.foundation.text.input.internal;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's CoreTextFieldSemanticsModifierNode (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class CoreTextFieldSemanticsModifierNode {
    public androidx.compose.foundation.text.LegacyTextFieldState s;
    public Object v;
    public Object w;
    public androidx.compose.ui.focus.FocusRequester x;
}
