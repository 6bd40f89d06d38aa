package androidx.constraintlayout.compose;

import androidx.compose.ui.Modifier;

// Plain stand-in: members as its callers use them.
/**
 * Stand-in for Compose's ConstraintLayoutScope (constraintlayout-compose): the members its callers use, plain
 * (constraints are not applied: nothing is drawn or measured). a the helpers state (e the helpers declared in a
 * pass), b the references holder, c the count of references handed out in this pass.
 */
public class ConstraintLayoutScope {
    public final HelpersState a = new HelpersState();
    public ConstrainedLayoutReferences b;
    public int c;

    /** The helpers declared in the last pass (e). */
    public static class HelpersState {
        public final java.util.ArrayList e = new java.util.ArrayList();
    }

    /** The holder of the scope's references (this$0 its scope). */
    public class ConstrainedLayoutReferences {
        public final ConstraintLayoutScope this$0 = ConstraintLayoutScope.this;
    }

    /** constrainAs: the modifier that places the content by the reference (plain here). */
    public static Modifier a(Object reference, Object constrainBlock) {
        return Modifier.Companion.a;
    }

    /** createRef: a new reference for this pass. */
    public ConstrainedLayoutReference b() {
        c++;
        return new ConstrainedLayoutReference();
    }
}
