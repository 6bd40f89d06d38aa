// Stand-in for Mapbox Navigation's NavigationCamera: its state (1 idle, 2 to following, 3 following, 4 to overview,
// 5 overview), the request that stops it and the transition it runs. Nothing is drawn.
package puck;

import com.mapbox.maps.MapboxMap;

import app.config2.TransitionAnimation;
import camera.CameraController;

public class PuckController {
    public final MapboxMap mapboxMap;
    public final Object cameraPlugin;
    public final CameraController dataSource;
    public final CameraStateTransition transition;
    public int state = 1;
    public TransitionAnimation running;

    public PuckController(MapboxMap mapboxMap, Object cameraPlugin, CameraController dataSource,
                          CameraStateTransition transition) {
        this.mapboxMap = mapboxMap;
        this.cameraPlugin = cameraPlugin;
        this.dataSource = dataSource;
        this.transition = transition;
    }

    public void requestIdle() {
        cancelRunning();
        state = 1;
    }

    /** Cancels the transition that runs, then starts this one. */
    public void startTransition(TransitionAnimation animation, Object unused) {
        cancelRunning();
        running = animation;
        animation.start();
    }

    private void cancelRunning() {
        TransitionAnimation old = running;
        running = null;
        if (old != null) {
            old.cancel();
        }
    }
}
