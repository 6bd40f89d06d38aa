/*
 * Animation evaluator that interpolates linearly from start to end as start + (end − start) ×
 * fraction. Kinds 0 and 1 do this for the longitude and latitude of Mapbox Points. Kind 2 also
 * interpolates altitude when both points have one, and any other kind works on boxed Doubles.
 * Values must be of the type the kind expects, or the cast throws.
 */
package app.ui;

import android.animation.TypeEvaluator;

import com.mapbox.geojson.Point;

public final class ValueEvaluator implements TypeEvaluator {
    public final int kind;

    public ValueEvaluator(int kind) {
        this.kind = kind;
    }

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float f, Object startValue, Object endValue) {
        switch (this.kind) {
            case 0:
                Point fromPoint = (Point) startValue;
                Point toPoint = (Point) endValue;
                double fromLatitude = fromPoint.latitude();
                double fromLongitude = fromPoint.longitude();
                // Example: from (lng 10, lat 50) to (20, 60) at f = 0.25 gives (12.5, 52.5). A
                // fraction outside 0 to 1 extrapolates past the ends, and there is no wrap at
                // ±180, so going from 179 to -179 passes through 0.
                return Point.fromLngLat(((toPoint.longitude() - fromLongitude) * f) + fromLongitude, ((toPoint.latitude() - fromLatitude) * f) + fromLatitude);
            case 1:
                Point point = (Point) startValue;
                Point point2 = (Point) endValue;
                double longitude = point.longitude();
                double longitude2 = point2.longitude();
                double longitude3 = point.longitude();
                double latitude = point.latitude();
                double latitude2 = point2.latitude();
                // Gives the same result as kind 0; the start longitude is simply read twice.
                return Point.fromLngLat(((longitude2 - longitude) * f) + longitude3, ((latitude2 - latitude) * f) + point.latitude());
            case 2:
                Point point3 = (Point) startValue;
                Point point4 = (Point) endValue;
                double longitude5 = point4.longitude();
                double longitude6 = point3.longitude();
                double longitude7 = ((longitude5 - longitude6) * f) + longitude6;
                double latitude4 = point4.latitude();
                double latitude5 = point3.latitude();
                double latitude6 = ((latitude4 - latitude5) * f) + latitude5;
                // If either point lacks altitude, the result is two-dimensional and drops any
                // altitude the other point had.
                if (point3.hasAltitude() && point4.hasAltitude()) {
                    double altitude2 = point4.altitude();
                    double altitude3 = point3.altitude();
                    return Point.fromLngLat(longitude7, latitude6, ((altitude2 - altitude3) * f) + altitude3);
                }
                return Point.fromLngLat(longitude7, latitude6);
            default:
                Double d = (Double) startValue;
                Double d2 = (Double) endValue;
                double doubleValue = d.doubleValue();
                double doubleValue2 = d2.doubleValue();
                // Example: from 2.0 to 6.0 at f = 0.5 gives 4.0. A null start or end throws when
                // unboxed.
                return Double.valueOf(((doubleValue2 - doubleValue) * f) + doubleValue);
        }
    }
}
