/*
 * Constraint block that draws on two references. The scope's e and d are joined to d and e of the
 * reference captured at construction. The scope's f is joined to e of the scope's own reference c.
 * All three calls pass 0f.
 */
package app.ui5;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.HorizontalAnchorable;
import androidx.constraintlayout.compose.VerticalAnchorable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FullWidthAnchorLambda implements Function1 {
    public final ConstrainedLayoutReference reference;

    public FullWidthAnchorLambda(ConstrainedLayoutReference reference) {
        this.reference = reference;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstrainScope scope = (ConstrainScope) obj;
        HorizontalAnchorable.a(scope.e, reference.d, 0f, 6);
        VerticalAnchorable.a(scope.d, reference.e, 0f, 6);
        // Only this call uses the scope's own reference, so one child is tied to two different
        // references at once.
        VerticalAnchorable.a(scope.f, scope.c.e, 0f, 6);
        return Unit.INSTANCE;
    }
}
