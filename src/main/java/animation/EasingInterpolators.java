package animation;

import android.view.animation.PathInterpolator;

public final class EasingInterpolators {
   // Created and discarded at class initialization.
   static {
      // Control points 0,0 and 1,1 give a straight, linear curve.
      new PathInterpolator(0.0F, 0.0F, 1.0F, 1.0F);
      new PathInterpolator(0.4F, 0.0F, 0.4F, 1.0F);
   }

   public EasingInterpolators() {
   }
}
