/*
 * Constraint block for a ConstraintLayout child that links one vertical and one horizontal anchor
 * of the ConstrainScope to anchors of the reference held in the scope's field c, then returns
 * Unit.
 */
package app.ui5;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.HorizontalAnchorable;
import androidx.constraintlayout.compose.VerticalAnchorable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnchorConstraints implements Function1 {
    /**
     * Holds no state, so this one shared object serves every caller.
     */
    public static final AnchorConstraints instance = new AnchorConstraints();

    @Override
    public final Object invoke(Object value) {
        ConstrainScope scope = (ConstrainScope) value;
        ConstrainedLayoutReference parent = scope.c;
        VerticalAnchorable.a(scope.d, parent.c, 120, 4);
        HorizontalAnchorable.a(scope.e, parent.d, 145, 4);
        return Unit.INSTANCE;
    }
}
