package androidx.constraintlayout.compose;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ConstrainScope (constraintlayout-compose): the members its callers use, plain (nothing is drawn or measured). */
public class ConstrainScope {
    public androidx.constraintlayout.compose.ConstrainedLayoutReference c;
    public Object d;
    public androidx.constraintlayout.compose.HorizontalAnchorable e;
    public Object f;
    public Object g;
}
