// Stand-in for Mapbox Navigation's camera state transition: the map, the camera plugin and the transitions it builds.
package puck;

import com.mapbox.maps.MapboxMap;

public class CameraStateTransition {
    public final MapboxMap mapboxMap;
    public final Object cameraPlugin;
    public final TransitionHolder owner;

    public CameraStateTransition(MapboxMap mapboxMap, Object cameraPlugin) {
        this.mapboxMap = mapboxMap;
        this.cameraPlugin = cameraPlugin;
        this.owner = new TransitionHolder(new CameraTransition(mapboxMap));
    }
}
