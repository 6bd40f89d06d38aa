package app.geo;

/**
 * A point with double coordinates: a projected pixel position on the map, or a latitude (x) and
 * longitude (y) pair in the path overlay's point lists. Reused in place as a scratch point.
 */
public final class DoublePoint {
    public double x;
    public double y;

    public DoublePoint() {
    }

    public DoublePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
