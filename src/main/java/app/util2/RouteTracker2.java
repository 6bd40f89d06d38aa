/*
 * Path overlay that decides whether the last known location lies on the route near nearestIndex.
 * It compares the location with the point at that index, or with the segment that ends there. Both
 * checks use ErrorReporter.distance and fixed tolerances.
 */
package app.util2;

import android.location.Location;

import app.ui.MapBaseActivity;
import app.geo.DoublePoint;
import overlay.PathOverlay;

import java.util.ArrayList;

public final class RouteTracker2 extends PathOverlay {

    /**
     * Returns false for an empty route. Returns true when nearestIndex is out of range or no
     * location is known, so only a measured mismatch reports off-route.
     */
    public final boolean isOnRoute() {
        ArrayList points = this.points;
        if (!points.isEmpty()) {
            int index = this.nearestIndex;
            if (index >= 0 && index < points.size()) {
                Location location = this.lastLocation;
                if (location != null) {
                    DoublePoint point = (DoublePoint) points.get(index);
                    // At the route's start there is no previous segment, so the location must be
                    // within 100 of the first point.
                    if (index == 0) {
                        double pointLat = point.x;
                        double pointLon = point.y;
                        if (!(ErrorReporter.distance(location.getLatitude(), location.getLongitude(),
                                pointLat, pointLon) <= 100.0)) {
                            return false;
                        }
                    } else {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        DoublePoint previous = (DoublePoint) points.get(index - 1);
                        double startLat = previous.x;
                        double startLon = previous.y;
                        double endLat = point.x;
                        double endLon = point.y;
                        // Projects the location onto the segment between the previous and the current point
                        double dLat = endLat - startLat;
                        double dLon = endLon - startLon;
                        // Treats x as latitude and y as longitude in a flat plane. Example:
                        // previous (0,0), current (0,10) and location (1,5) give t = (5*10 + 1*0)
                        // / 100 = 0.5, so the projection is (0,5).
                        double t = ((longitude - startLon) * dLon + (latitude - startLat) * dLat)
                                / (dLon * dLon + dLat * dLat);
                        double projLat = dLat * t + startLat;
                        double projLon = dLon * t + startLon;
                        // Checks on each axis, ends included, that the projection falls between
                        // the two points; if so, the location must lie within 30 of the
                        // projection.
                        if ((projLat == startLat || projLat == endLat
                                || (projLat < startLat ? projLat > endLat : projLat < endLat))
                                && (projLon == startLon || projLon == endLon
                                || (projLon < startLon ? projLon > endLon : projLon < endLon))) {
                            if (!(ErrorReporter.distance(latitude, longitude, projLat, projLon) <= 30.0)) {
                                return false;
                            }
                        } else if (!(ErrorReporter.distance(latitude, longitude, startLat, startLon) <= 30.0)
                                && !(ErrorReporter.distance(latitude, longitude, endLat, endLon) <= 30.0)) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    public RouteTracker2(MapBaseActivity mapBaseActivity, int _strokeColor, float _strokeWidth) {
        super(mapBaseActivity, _strokeColor, _strokeWidth);
    }
}
