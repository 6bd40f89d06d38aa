// Stand-in for Mapbox Navigation's camera transition: the animation to a following frame is one step that sets the
// frame's camera when it ends (no easing is drawn).
package puck;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapboxMap;

public class CameraTransition {
    public final MapboxMap mapboxMap;

    public CameraTransition(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    public AnimatorSet transitionToFollowing(CameraOptions options, Object transitionOptions) {
        ValueAnimator step = ValueAnimator.ofFloat(0f, 1f);
        step.setDuration(0L);
        step.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mapboxMap.setCamera(options);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(step);
        return set;
    }
}
