package app;

import app.search.GeoPoint;

/** Geometry for the OSM map's camera. */
public final class MapHelper {
    /** How far computeDestination goes from the start, in metres (a single point's map shows about this much around it). */
    public static final double DESTINATION_DISTANCE = 500.0;
    private static final double EARTH_RADIUS = 6371000.0;

    private MapHelper() {
    }

    /** The point DESTINATION_DISTANCE from (lat, lon) along the bearing (degrees), on a sphere: latitude in xCoord, longitude in yCoord. */
    public static void computeDestination(double lat, double lon, double bearing, GeoPoint out) {
        double angle = DESTINATION_DISTANCE / EARTH_RADIUS;
        double phi = Math.toRadians(lat);
        double theta = Math.toRadians(bearing);
        double phi2 = Math.asin(Math.sin(phi) * Math.cos(angle) + Math.cos(phi) * Math.sin(angle) * Math.cos(theta));
        double lambda2 = Math.toRadians(lon) + Math.atan2(Math.sin(theta) * Math.sin(angle) * Math.cos(phi),
                Math.cos(angle) - Math.sin(phi) * Math.sin(phi2));
        out.xCoord = Math.toDegrees(phi2);
        out.yCoord = Math.toDegrees(lambda2);
    }
}
