/*
 * Stateless constraint block for a ConstraintLayout child. It takes a ConstrainScope and passes
 * two of the scope's members, g and d, to the Anchorable helpers with f and c of the scope's own
 * reference, using 0f each time.
 */
package app.ui5;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.HorizontalAnchorable;
import androidx.constraintlayout.compose.VerticalAnchorable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CenterAnchorLambda implements Function1 {
    /**
     * A single shared instance is enough because invoke reads nothing but its argument.
     */
    public static final CenterAnchorLambda INSTANCE = new CenterAnchorLambda();

    @Override
    public final Object invoke(Object obj) {
        ConstrainScope scope = (ConstrainScope) obj;
        ConstrainedLayoutReference ref = scope.c;
        HorizontalAnchorable.a(scope.g, ref.f, 0f, 6);
        VerticalAnchorable.a(scope.d, ref.c, 0f, 6);
        return Unit.INSTANCE;
    }
}
