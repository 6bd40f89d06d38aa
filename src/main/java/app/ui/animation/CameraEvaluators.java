package app.ui.animation;

import android.animation.TypeEvaluator;

import com.mapbox.geojson.Point;
import com.mapbox.maps.EdgeInsets;
import com.mapbox.maps.ScreenCoordinate;

/**
 * The straight-line evaluators of the camera animators (see AnimatorListenerHolder).
 */
final class CameraEvaluators {
    static final TypeEvaluator<Double> DOUBLE = (f, a, b) -> a + f * (b - a);
    static final TypeEvaluator<Point> POINT = (f, a, b) -> Point.fromLngLat(
            a.longitude() + f * (b.longitude() - a.longitude()), a.latitude() + f * (b.latitude() - a.latitude()));
    static final TypeEvaluator<ScreenCoordinate> SCREEN = (f, a, b) -> new ScreenCoordinate(
            a.getX() + f * (b.getX() - a.getX()), a.getY() + f * (b.getY() - a.getY()));
    static final TypeEvaluator<EdgeInsets> INSETS = (f, a, b) -> new EdgeInsets(
            a.getTop() + f * (b.getTop() - a.getTop()), a.getLeft() + f * (b.getLeft() - a.getLeft()),
            a.getBottom() + f * (b.getBottom() - a.getBottom()), a.getRight() + f * (b.getRight() - a.getRight()));

    private CameraEvaluators() {
    }
}
