/*
 * Stateless constraint block that joins a ConstrainScope's d and g to c and f of the scope's own
 * reference, passing the values 10 and 5.
 */
package app.ui5;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.HorizontalAnchorable;
import androidx.constraintlayout.compose.VerticalAnchorable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SmallMarginAnchorLambda implements Function1 {
    /**
     * A single shared instance is enough because invoke keeps no state between calls.
     */
    public static final SmallMarginAnchorLambda INSTANCE = new SmallMarginAnchorLambda();

    @Override
    public final Object invoke(Object obj) {
        ConstrainScope scope = (ConstrainScope) obj;
        ConstrainedLayoutReference ref = scope.c;
        VerticalAnchorable.a(scope.d, ref.c, 10, 4);
        HorizontalAnchorable.a(scope.g, ref.f, 5, 4);
        return Unit.INSTANCE;
    }
}
