package androidx.compose.foundation;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's FocusableNode (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class FocusableNode {
    public boolean n;
    public Object v;
}
