package androidx.compose.foundation.text.input.internal.selection;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextFieldMagnifierNodeImpl28 (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextFieldMagnifierNodeImpl28 {
    public Object q;
    public TextFieldSelectionState r;
    public Object s;
    public boolean t;
    public Object u;
}
