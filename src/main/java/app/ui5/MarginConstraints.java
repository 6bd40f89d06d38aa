/*
 * A constraint lambda that ties a ConstrainScope to a captured reference. scope.e goes to
 * reference.d with 0.0F and mask 6. scope.d goes to reference.c with half of offset.minWidth and
 * 4.
 */
package app.ui5;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.HorizontalAnchorable;
import androidx.constraintlayout.compose.VerticalAnchorable;

import app.theme.ButtonDimensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MarginConstraints implements Function1 {
   public final ConstrainedLayoutReference reference;
   public final ButtonDimensions offset;

   public MarginConstraints(ConstrainedLayoutReference reference, ButtonDimensions offset) {
      this.reference = reference;
      this.offset = offset;
   }

   @Override
   public final Object invoke(Object scopeArg) {
      ConstrainScope scope = (ConstrainScope)scopeArg;
      HorizontalAnchorable top = scope.e;
      ConstrainedLayoutReference reference = this.reference;
      HorizontalAnchorable.a(top, reference.d, 0.0F, 6);
      // The value passed is half of offset.minWidth, cast to float. For example, a minWidth of 48
      // gives 24.0F.
      VerticalAnchorable.a(scope.d, reference.c, (float)(this.offset.minWidth / 2), 4);
      return Unit.INSTANCE;
   }
}
