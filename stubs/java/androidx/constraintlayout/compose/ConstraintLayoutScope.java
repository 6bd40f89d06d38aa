package androidx.constraintlayout.compose;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ConstraintLayoutScope (constraintlayout-compose): the members its callers use, plain (nothing is drawn or measured). */
public class ConstraintLayoutScope {
    public static class ConstrainedLayoutReferences {
    }

    public Object a;
    public Object b;
    public Object c;
    public static <T> T a(Object p0, Object p1) {
        return null;
    }

    public <T> T b() {
        return null;
    }

}
