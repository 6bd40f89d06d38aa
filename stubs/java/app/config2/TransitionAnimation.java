// Stand-in for Mapbox Navigation's camera transition animation: the animator set of one transition, run through the
// map's camera plugin.
package app.config2;

import android.animation.AnimatorSet;

import com.mapbox.maps.MapboxMap;

public class TransitionAnimation {
    public final Object cameraPlugin;
    public final MapboxMap mapboxMap;
    public final AnimatorSet animators;

    public TransitionAnimation(Object cameraPlugin, MapboxMap mapboxMap, AnimatorSet animators) {
        this.cameraPlugin = cameraPlugin;
        this.mapboxMap = mapboxMap;
        this.animators = animators;
    }

    public void start() {
        animators.start();
    }

    public void cancel() {
        animators.cancel();
    }
}
