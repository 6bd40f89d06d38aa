/*
 * A stateless constraint lambda for a ConstrainScope. It hands the scope's e and d anchorables,
 * paired with the d and c anchors of the scope's c reference, to the anchorable helpers with 0.0F
 * and 6.
 */
package app.ui5;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.HorizontalAnchorable;
import androidx.constraintlayout.compose.VerticalAnchorable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnchorConstraints2 implements Function1 {
   /**
    * The class holds no state, so this one shared object serves every use.
    */
   public static final AnchorConstraints2 INSTANCE = new AnchorConstraints2();

   @Override
   public final Object invoke(Object scopeArg) {
      ConstrainScope scope = (ConstrainScope)scopeArg;
      // scope.c is read once and supplies both target anchors.
      ConstrainedLayoutReference parent = scope.c;
      HorizontalAnchorable.a(scope.e, parent.d, 0.0F, 6);
      VerticalAnchorable.a(scope.d, parent.c, 0.0F, 6);
      return Unit.INSTANCE;
   }
}
