/*
 * Constraint block that joins the scope's d and e to c and d of a reference captured at
 * construction, passing the values 25 and 20.
 */
package app.ui5;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.HorizontalAnchorable;
import androidx.constraintlayout.compose.VerticalAnchorable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StartAnchorLambda implements Function1 {
    /**
     * Because the reference is fixed at construction, each target reference needs its own
     * instance, unlike the shared singleton blocks that read the scope's own c.
     */
    public final ConstrainedLayoutReference reference;

    public StartAnchorLambda(ConstrainedLayoutReference reference) {
        this.reference = reference;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstrainScope scope = (ConstrainScope) obj;
        VerticalAnchorable.a(scope.d, reference.c, 25, 4);
        HorizontalAnchorable.a(scope.e, reference.d, 20, 4);
        return Unit.INSTANCE;
    }
}
