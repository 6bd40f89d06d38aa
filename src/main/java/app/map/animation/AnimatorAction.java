/*
 * Packs several no-argument actions on one AnimatorListenerHolder into a single Function0, and
 * action picks which one runs. The actions cancel the animator, flag and dispatch a cancel or an
 * end, reset a listener set to the internal listener, or start the animator. Starting requires
 * that the animator is registered; otherwise a warning is logged and nothing runs.
 */
package app.map.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

import app.ui.animation.AnimatorListenerHolder;

import com.mapbox.maps.MapboxLogger;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AnimatorAction extends Lambda implements Function0 {
   /**
    * 0 and 1 both just cancel the animator. 2 to 5 each have their own branch, and 6 or any other
    * value starts the animator.
    */
   public final int action;
   public final AnimatorListenerHolder animator;

   public AnimatorAction(AnimatorListenerHolder animator, int action) {
      super(0);
      this.action = action;
      this.animator = animator;
   }

   @Override
   public final Object invoke() {
      switch(this.action) {
      case 0:
         this.animator.cancel();
         return Unit.INSTANCE;
      case 1:
         this.animator.cancel();
         return Unit.INSTANCE;
      case 2: {
         AnimatorListenerHolder animator = this.animator;
         // The flag is set before the dispatch call, so code reached from dispatchCancel already
         // sees cancelRequested as true.
         animator.cancelRequested = true;
         AnimatorListenerHolder.dispatchCancel(animator);
         return Unit.INSTANCE;
      }
      case 3: {
         AnimatorListenerHolder animator = this.animator;
         animator.endRequested = true;
         AnimatorListenerHolder.dispatchEnd(animator);
         return Unit.INSTANCE;
      }
      case 4: {
         AnimatorListenerHolder animator = this.animator;
         // After detachListeners, the internal listener is attached again when present and
         // userListeners is emptied. User listeners are dropped while the internal one is kept.
         AnimatorListenerHolder.detachListeners(animator);
         Animator.AnimatorListener internalListener = animator.internalListener;
         if (internalListener != null) {
            AnimatorListenerHolder.attachInternalListener(internalListener, animator);
         }

         animator.userListeners.clear();
         return Unit.INSTANCE;
      }
      case 5: {
         AnimatorListenerHolder animator = this.animator;
         AnimatorListenerHolder.detachUpdateListeners(animator);
         // This is the same reset as above, applied to update listeners.
         ValueAnimator.AnimatorUpdateListener internalUpdateListener = animator.internalUpdateListener;
         if (internalUpdateListener != null) {
            AnimatorListenerHolder.attachInternalUpdateListener(internalUpdateListener, animator);
         }

         animator.userUpdateListeners.clear();
         return Unit.INSTANCE;
      }
      default: {
         AnimatorListenerHolder animator = this.animator;
         if (!animator.registered) {
            MapboxLogger.logW("Mbgl-CameraAnimator", "Animation " + animator.getLabel() + " was not registered and will not run. Register it with registerAnimation() method.");
         } else {
            // Both flags are cleared so that a cancel or end requested during an earlier run does
            // not carry over into this start.
            animator.cancelRequested = false;
            animator.endRequested = false;
            // The normal start path is taken unless both duration and start delay are 0. For
            // example, duration 0 with a delay of 100 still goes to performStart.
            if (!(animator.getDuration() == 0L) || !(animator.getStartDelay() == 0L)) {
               AnimatorListenerHolder.performStart(animator);
            } else {
               // Zero duration and no delay: notify all listeners synchronously
               ArrayList<Animator.AnimatorListener> listeners = animator.getListeners();
               // The copy fixes the listener set for this pass: the same snapshot receives
               // onAnimationStart and onAnimationEnd, even if listeners change during the
               // callbacks.
               Iterable<Animator.AnimatorListener> listenersCopy = CollectionsKt.toList(listeners);

               for (Animator.AnimatorListener listener : listenersCopy) {
                  listener.onAnimationStart(animator);
               }

               ValueAnimator.AnimatorUpdateListener internalUpdateListener = animator.internalUpdateListener;
               if (internalUpdateListener != null) {
                  // The internal update listener hears the single update before the user update
                  // listeners. Null entries in the user set are skipped.
                  internalUpdateListener.onAnimationUpdate(animator);
               }

               for (ValueAnimator.AnimatorUpdateListener listener : (CopyOnWriteArraySet<ValueAnimator.AnimatorUpdateListener>) animator.userUpdateListeners) {
                  if (listener != null) {
                     listener.onAnimationUpdate(animator);
                  }
               }

               for (Animator.AnimatorListener listener : listenersCopy) {
                  listener.onAnimationEnd(animator);
               }
            }
         }

         return Unit.INSTANCE;
      }
      }
   }
}
