/*
 * Applies one camera animation style to a ValueAnimator: a 300 ms duration and the interpolator
 * held in CameraAnimatorFactory.defaultInterpolator. The six shared instances differ only in
 * index. Every index, including values outside 0 to 5, runs identical code, so any instance gives
 * the same result wherever a Function1 that configures an animator is expected.
 */
package app.map.animation;

import android.animation.ValueAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class AnimatorStyle extends Lambda implements Function1 {
   public static final AnimatorStyle STANDARD_0 = new AnimatorStyle(1, 0);
   public static final AnimatorStyle STANDARD_1 = new AnimatorStyle(1, 1);
   public static final AnimatorStyle STANDARD_2 = new AnimatorStyle(1, 2);
   public static final AnimatorStyle STANDARD_3 = new AnimatorStyle(1, 3);
   public static final AnimatorStyle STANDARD_4 = new AnimatorStyle(1, 4);
   public static final AnimatorStyle STANDARD_5 = new AnimatorStyle(1, 5);
   /**
    * index selects a branch in invoke, but every branch does the same work, so it never changes
    * the outcome.
    */
   public final int index;

   /**
    * arity goes to Lambda. The constants use 1, matching invoke's single argument.
    */
   public AnimatorStyle(int arity, int index) {
      super(arity);
      this.index = index;
   }

   @Override
   public final Object invoke(Object value) {
      Unit result;
      switch(this.index) {
      case 0: {
         // value must be a ValueAnimator or the cast throws. The return value is always Unit.
         ValueAnimator animator = (ValueAnimator)value;
         // ValueAnimator.setDuration takes milliseconds, so 300L is 0.3 seconds.
         animator.setDuration(300L);
         animator.setInterpolator(CameraAnimatorFactory.defaultInterpolator);
         result = Unit.INSTANCE;
         break;
      }
      case 1: {
         ValueAnimator animator = (ValueAnimator)value;
         animator.setDuration(300L);
         animator.setInterpolator(CameraAnimatorFactory.defaultInterpolator);
         result = Unit.INSTANCE;
         break;
      }
      case 2: {
         ValueAnimator animator = (ValueAnimator)value;
         animator.setDuration(300L);
         animator.setInterpolator(CameraAnimatorFactory.defaultInterpolator);
         result = Unit.INSTANCE;
         break;
      }
      case 3: {
         ValueAnimator animator = (ValueAnimator)value;
         animator.setDuration(300L);
         animator.setInterpolator(CameraAnimatorFactory.defaultInterpolator);
         result = Unit.INSTANCE;
         break;
      }
      case 4: {
         ValueAnimator animator = (ValueAnimator)value;
         animator.setDuration(300L);
         animator.setInterpolator(CameraAnimatorFactory.defaultInterpolator);
         result = Unit.INSTANCE;
         break;
      }
      default: {
         ValueAnimator animator = (ValueAnimator)value;
         animator.setDuration(300L);
         animator.setInterpolator(CameraAnimatorFactory.defaultInterpolator);
         result = Unit.INSTANCE;
      }
      }

      return result;
   }
}
