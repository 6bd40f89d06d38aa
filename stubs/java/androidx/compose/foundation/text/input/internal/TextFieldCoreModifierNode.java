package androidx.compose.foundation.text.input.internal;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextFieldCoreModifierNode (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextFieldCoreModifierNode {
    public androidx.compose.foundation.text.input.internal.TransformedTextFieldState t;
    public boolean n;
    public Object x;
    public void r1(Object p0, int p1, int p2, long p3, Object p4) {
    }

}
