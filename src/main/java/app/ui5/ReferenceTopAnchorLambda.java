/*
 * Constraint block that joins the scope's e and f to d and e of a reference captured at
 * construction. The first call passes a fixed value of -5, and the second passes a value scaled
 * from the button's minimum width.
 */
package app.ui5;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.HorizontalAnchorable;
import androidx.constraintlayout.compose.VerticalAnchorable;

import app.theme.ButtonDimensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReferenceTopAnchorLambda implements Function1 {
    public final ConstrainedLayoutReference reference;
    public final ButtonDimensions ratio;

    public ReferenceTopAnchorLambda(ConstrainedLayoutReference reference, ButtonDimensions ratio) {
        this.reference = reference;
        this.ratio = ratio;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstrainScope scope = (ConstrainScope) obj;
        HorizontalAnchorable.a(scope.e, reference.d, -5, 4);
        // The value is 70 percent of minWidth: a minWidth of 40 gives 28, and a minWidth of 0
        // gives 0.
        VerticalAnchorable.a(scope.f, reference.e, ratio.minWidth * 0.7f, 4);
        return Unit.INSTANCE;
    }
}
