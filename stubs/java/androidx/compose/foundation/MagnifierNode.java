package androidx.compose.foundation;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's MagnifierNode (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class MagnifierNode {
    public Object A;
    public Object C;
    public void o1() {
    }

}
