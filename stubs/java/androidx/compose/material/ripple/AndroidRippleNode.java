package androidx.compose.material.ripple;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's AndroidRippleNode (material): the members its callers use, plain (nothing is drawn or measured). */
public class AndroidRippleNode implements androidx.compose.ui.node.DelegatableNode {
    public AndroidRippleNode(Object p0, boolean p1, float p2, Object p3, Object p4) {
    }

    public AndroidRippleNode() {
    }

}
