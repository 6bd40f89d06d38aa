package androidx.compose.foundation.text.input.internal;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextFieldDecoratorModifierNode (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextFieldDecoratorModifierNode {
    public Object H;
    public Object q;
    public Object s;
    public androidx.compose.foundation.FocusableNode z;
    public boolean r1() {
        return false;
    }

    public <T> T t1() {
        return null;
    }

    public void u1(boolean p0) {
    }

}
