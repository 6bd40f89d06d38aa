/*
 * Stateless constraint block that joins three members of a ConstrainScope to the scope's own
 * reference c. f is joined to e and g to f, both with 0f, and e is joined to d with the value 110.
 */
package app.ui5;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.HorizontalAnchorable;
import androidx.constraintlayout.compose.VerticalAnchorable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EndAnchorLambda implements Function1 {
    public static final EndAnchorLambda INSTANCE = new EndAnchorLambda();

    @Override
    public final Object invoke(Object obj) {
        ConstrainScope scope = (ConstrainScope) obj;
        ConstrainedLayoutReference ref = scope.c;
        VerticalAnchorable.a(scope.f, ref.e, 0f, 6);
        // Unlike the other two calls, this one passes the fixed value 110 and uses 4 rather than 6
        // as its final argument.
        HorizontalAnchorable.a(scope.e, ref.d, 110, 4);
        HorizontalAnchorable.a(scope.g, ref.f, 0f, 6);
        return Unit.INSTANCE;
    }
}
