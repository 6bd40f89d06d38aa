/*
 * A stateless ConstrainScope callback for constrainAs. It links one horizontal and one vertical
 * anchor of the constrained element to anchors of the scope's reference, with zero margin.
 */
package app.ui5;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.HorizontalAnchorable;
import androidx.constraintlayout.compose.VerticalAnchorable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConstraintLambda implements Function1 {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final ConstraintLambda INSTANCE = new ConstraintLambda();

    @Override
    public final Object invoke(Object obj) {
        ConstrainScope constrainAs = (ConstrainScope) obj;
        ConstrainedLayoutReference constrainedLayoutReference = constrainAs.c;
        HorizontalAnchorable.a(constrainAs.g, constrainedLayoutReference.f, 0.0f, 6);
        VerticalAnchorable.a(constrainAs.f, constrainedLayoutReference.e, 0.0f, 6);
        return Unit.INSTANCE;
    }
}
