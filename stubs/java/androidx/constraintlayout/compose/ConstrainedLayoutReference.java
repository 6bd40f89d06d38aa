package androidx.constraintlayout.compose;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ConstrainedLayoutReference (constraintlayout-compose): the members its callers use, plain (nothing is drawn or measured). */
public class ConstrainedLayoutReference {
    public Object c;
    public Object d;
    public Object e;
    public Object f;
}
