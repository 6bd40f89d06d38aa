package app.geo;

/**
 * A point on the map in micro-degrees (degrees × 1e6), as the order, route and zone arrays keep
 * it. The fields are written in place, so one instance can be reused as a scratch point.
 */
public final class MicroGeoPoint {
    public static final MicroGeoPoint[] EMPTY = new MicroGeoPoint[0];

    public int latitudeE6;
    public int longitudeE6;

    public MicroGeoPoint() {
    }

    public MicroGeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }

    /**
     * From degrees, rounded to the nearest micro-degree.
     */
    public MicroGeoPoint(double latitude, double longitude) {
        this((int) Math.round(latitude * 1e6), (int) Math.round(longitude * 1e6));
    }

    public MicroGeoPoint(MicroGeoPoint other) {
        this(other.latitudeE6, other.longitudeE6);
    }

    public double getLatitude() {
        return latitudeE6 / 1e6;
    }

    public double getLongitude() {
        return longitudeE6 / 1e6;
    }

    /** The point as a place name stands for it where the point has none: "lat, lon" in degrees. */
    public String toDisplayString() {
        return String.format(java.util.Locale.US, "%.6f, %.6f", getLatitude(), getLongitude());
    }

    public void setFrom(MicroGeoPoint other) {
        latitudeE6 = other.latitudeE6;
        longitudeE6 = other.longitudeE6;
    }

    /** Takes the location's position (rounded to micro-degrees). */
    public void updateFrom(android.location.Location location) {
        latitudeE6 = (int) Math.round(location.getLatitude() * 1e6);
        longitudeE6 = (int) Math.round(location.getLongitude() * 1e6);
    }

    /** Takes the other point's position; true if that moved this one. */
    public boolean updatePosition(MicroGeoPoint other) {
        if (latitudeE6 == other.latitudeE6 && longitudeE6 == other.longitudeE6) {
            return false;
        }
        setFrom(other);
        return true;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MicroGeoPoint)) return false;
        MicroGeoPoint point = (MicroGeoPoint) other;
        return latitudeE6 == point.latitudeE6 && longitudeE6 == point.longitudeE6;
    }

    @Override
    public int hashCode() {
        return latitudeE6 * 31 + longitudeE6;
    }
}
