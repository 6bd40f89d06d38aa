/*
 * Passes changes of the system animator duration scale from a ValueAnimator listener into the
 * mDurationScale field of the AnimationHandler that owns the wrapped listener.
 */
package animation2;

import android.animation.ValueAnimator;

import androidx.dynamicanimation.animation.AnimationHandler;

public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
   /**
    * Its this$0 field is the owning handler, where the scale is written.
    */
   public final AnimationHandler.DurationScaleChangeListener33 listener;

   public DurationScaleListener(AnimationHandler.DurationScaleChangeListener33 listener) {
      this.listener = listener;
   }

   // Passes the system animator duration scale on to the owning handler.
   @Override
   public final void onChanged(float scale) {
      this.listener.this$0.mDurationScale = scale;
   }
}
