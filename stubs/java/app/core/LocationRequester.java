// Stand-in for Mapbox Maps' location puck animator: it keeps the last positions and bearings it was given; nothing
// is drawn.
package app.core;

import com.mapbox.geojson.Point;

public class LocationRequester {
    public Point[] points;
    public double[] bearings;
    /** The animation's state holder; its state is the progress flag (animators.ProgressState). */
    public final Holder holder = new Holder();

    public static class Holder {
        public Object state;
    }

    public void updateLocation(Point[] points, Object options) {
        this.points = points;
    }

    public void updateBearing(double[] bearings, Object options) {
        this.bearings = bearings;
    }

    /** The call with its trailing arguments left to their defaults (the mask names which). */
    public static void updateBearing$default(LocationRequester requester, double[] bearings, Object options, int mask) {
        requester.updateBearing(bearings, options);
    }
}
