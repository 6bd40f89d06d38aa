/*
 * Keeps the four SwipeAction arguments and the caller's changed flags, so a later invoke(composer,
 * changed) repeats the same call on whatever composer it is given.
 */
package app.ui5;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes ComposeHelpers.SwipeAction with the captured arguments. The incoming changedArg is
 * ignored.
 */
public final class MenuComposableContent implements Function2 {
   public final MenuState menu;
   public final boolean enabled;
   public final float elevation;
   public final RoundedCornerShape shape;
   /**
    * Holds the flags of the original call. invoke ORs in 1 and passes the result through
    * RecomposeScopeImplKt.updateChangedFlags. For example, 4 becomes 5 before that update.
    */
   public final int changedFlags;

   public MenuComposableContent(MenuState menu, boolean enabled, float elevation, RoundedCornerShape shape, int changedFlags) {
      this.menu = menu;
      this.enabled = enabled;
      this.elevation = elevation;
      this.shape = shape;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      ComposeHelpers.SwipeAction(this.menu, this.enabled, this.elevation, this.shape, composer, flags);
      return Unit.INSTANCE;
   }
}
