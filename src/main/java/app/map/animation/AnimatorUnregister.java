/*
 * Unregisters a batch of camera animators. Each AnimatorListenerHolder gets a CancelAndFinish
 * posted to the animator thread, with cancelRunning passed through. The holders are removed from
 * registry.animators only when every array entry is such a holder.
 */
package app.map.animation;

import android.animation.ValueAnimator;

import app.ui.animation.AnimatorListenerHolder;

import com.mapbox.maps.MapboxLogger;
import com.mapbox.maps.threading.AnimationThreadController;

import java.util.AbstractCollection;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AnimatorUnregister extends Lambda implements Function0 {
   public final ValueAnimator[] animators;
   public final boolean cancelRunning;
   public final CacheSettings registry;

   public AnimatorUnregister(ValueAnimator[] animators, CacheSettings registry, boolean cancelRunning) {
      super(0);
      this.animators = animators;
      this.registry = registry;
      this.cancelRunning = cancelRunning;
   }

   @Override
   public final Object invoke() {
      ValueAnimator[] animators = this.animators;
      int length = animators.length;
      int index = 0;

      boolean allCameraAnimators;
      // The scan stops at the first entry that is not an AnimatorListenerHolder. Entries before it
      // have already been posted, but nothing is removed from the registry in that case. An empty
      // array counts as all holders.
      while(true) {
         if (index >= length) {
            allCameraAnimators = true;
         } else {
            ValueAnimator animator = animators[index];
            if (animator instanceof AnimatorListenerHolder) {
               AnimationThreadController.INSTANCE.postOnAnimatorThread((Function0)(new CancelAndFinish(this.cancelRunning, (AnimatorListenerHolder)animator)));
               ++index;
               continue;
            }

            MapboxLogger.logW("Mbgl-CameraManager", "All animators must be CameraAnimator's to be unregistered!");
            allCameraAnimators = false;
         }

         if (allCameraAnimators) {
            AbstractCollection registered = this.registry.animators;
            // The list is built only after the scan has passed, so every cast below succeeds.
            ArrayList list = new ArrayList(animators.length);
            length = animators.length;

            for(index = 0; index < length; ++index) {
               list.add((AnimatorListenerHolder)animators[index]);
            }

            registered.removeAll(list);
         }

         return Unit.INSTANCE;
      }
   }
}
