package androidx.constraintlayout.compose;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ConstraintLayoutScope (constraintlayout-compose): the members its callers use, plain (nothing is drawn or measured). */
public class ConstraintLayoutScope {
    /** The references of one layout: callers create it once, keep it in b, and take references from its scope. */
    public class ConstrainedLayoutReferences {
        public final ConstraintLayoutScope this$0 = ConstraintLayoutScope.this;
    }

    /** What the scope kept from the last pass: callers clear its list before declaring references again. */
    public static class Container {
        public final java.util.ArrayList<Object> e = new java.util.ArrayList<>();
    }

    public Container a = new Container();
    public ConstrainedLayoutReferences b;
    /** The count of references taken in this pass (callers reset it to 0). */
    public int c;
    /** constrainAs: the modifier that places the content by the reference (plain: constraints are not applied). */
    public static androidx.compose.ui.Modifier a(Object reference, Object constrainBlock) {
        return androidx.compose.ui.Modifier.Companion.a;
    }

    /** The next reference of this pass. */
    public ConstrainedLayoutReference b() {
        c++;
        return new ConstrainedLayoutReference();
    }

}
