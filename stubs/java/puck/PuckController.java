// Stand-in for Mapbox Navigation's NavigationCamera: its state (1 idle, 2 to following, 3 following, 4 to overview,
// 5 overview) and the request that stops it. Nothing is animated.
package puck;

import com.mapbox.maps.MapboxMap;

import camera.CameraController;

public class PuckController {
    public final MapboxMap mapboxMap;
    public final Object cameraPlugin;
    public final CameraController dataSource;
    public final Object transition;
    public int state = 1;

    public PuckController(MapboxMap mapboxMap, Object cameraPlugin, CameraController dataSource, Object transition) {
        this.mapboxMap = mapboxMap;
        this.cameraPlugin = cameraPlugin;
        this.dataSource = dataSource;
        this.transition = transition;
    }

    public void requestIdle() {
        state = 1;
    }
}
