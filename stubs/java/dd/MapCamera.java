// Stand-in for Mapbox Navigation's NavigationCamera requests: the overview request moves the camera to the middle of
// the overview points at once (no zoom fitting, nothing is drawn), and the transition constants.
package dd;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;

import java.util.List;

import puck.PuckController;

public final class MapCamera {
    /** The options of a transition to following: the stand-in's transitions take no options. */
    public static final Object FOLLOWING_OPTIONS = new Object();
    /** The outside listener of a transition that nobody else listens to. */
    public static final Animator.AnimatorListener TRANSITION_END = new AnimatorListenerAdapter() {
    };

    private MapCamera() {
    }

    /** The camera goes to the overview frame; then onEnd runs. */
    public static void requestOverview(PuckController camera, Runnable onEnd) {
        camera.requestIdle();
        List<Point> points = camera.dataSource.overview.points;
        if (!points.isEmpty()) {
            double lat = 0.0;
            double lng = 0.0;
            for (Point point : points) {
                lat += point.latitude();
                lng += point.longitude();
            }
            camera.mapboxMap.setCamera(new CameraOptions.Builder()
                    .center(Point.fromLngLat(lng / points.size(), lat / points.size()))
                    .padding(camera.dataSource.overview.padding)
                    .build());
        }
        camera.state = 5;
        if (onEnd != null) {
            onEnd.run();
        }
    }
}
