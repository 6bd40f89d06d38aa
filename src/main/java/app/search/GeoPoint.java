/*
 * Mutable pair of double coordinates; the constructor without arguments starts at (0, 0).
 */
package app.search;

public final class GeoPoint {

    public double xCoord;
    public double yCoord;

    public GeoPoint(double x, double y) {
        this.xCoord = x;
        this.yCoord = y;
    }

    public GeoPoint() {
        this(0d, 0d);
    }
}
