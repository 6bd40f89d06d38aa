/*
 * Callbacks that receive the CameraProperty involved together with an animator: on end, on cancel,
 * and for updates that carry two animators or a string key.
 */
package app.map.animation;

import app.ui.animation.AnimatorListenerHolder;

public interface CameraAnimationCallback {
   void onEnd(CameraProperty property, AnimatorListenerHolder animator);

   void onCancel(CameraProperty property, AnimatorListenerHolder animator);

   void updateFromTo(CameraProperty property, AnimatorListenerHolder from, AnimatorListenerHolder to);

   void updateWithKey(CameraProperty property, AnimatorListenerHolder animator, String key);
}
