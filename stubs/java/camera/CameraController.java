// Stand-in for Mapbox Navigation's viewport data source: the following and overview frames the navigation camera
// moves to, with the app's overrides (bottom offset, zoom). Nothing is computed from a route: evaluate() keeps the
// overview frame as it was set and gives the following frame the zoom override.
package camera;

import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.EdgeInsets;
import com.mapbox.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

import app.zoom.ZoomRatio;

public class CameraController {
    public final MapboxMap mapboxMap;
    public final OverrideValue offsetOverride = new OverrideValue();
    public final OverrideValue zoomOverride = new OverrideValue();
    public final Following following = new Following();
    public final Overview overview = new Overview();
    public final Frame followingCamera = new Frame();
    public int evaluations;

    public CameraController(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    public void evaluate() {
        evaluations++;
        CameraOptions.Builder builder = new CameraOptions.Builder();
        if (zoomOverride.value != null) {
            builder.zoom(zoomOverride.value);
        }
        followingCamera.options = builder.build();
    }

    /** The camera a frame moves to. */
    public static final class Frame {
        public CameraOptions options = new CameraOptions.Builder().build();
    }

    /** A value the app sets in place of the computed one; null means none. */
    public static final class OverrideValue {
        public Double value;
    }

    public static final class Following {
        public final FollowingSettings settings = new FollowingSettings();
    }

    /** Where the followed location sits on the screen, and whether the camera turns with the bearing. */
    public static final class FollowingSettings {
        public ZoomRatio ratio = new ZoomRatio(0.5);
        public boolean followBearing = true;
    }

    public static final class Overview {
        public List<Point> points = new ArrayList<>();
        public EdgeInsets padding = new EdgeInsets(0.0, 0.0, 0.0, 0.0);
    }
}
