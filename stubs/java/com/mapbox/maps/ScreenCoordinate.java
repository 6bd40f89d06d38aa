// Stand-in for Mapbox Maps' ScreenCoordinate: only the members the app's code calls.
package com.mapbox.maps;

public class ScreenCoordinate implements java.io.Serializable {
    private final double x;
    private final double y;

    public ScreenCoordinate(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ScreenCoordinate && ((ScreenCoordinate) o).x == x && ((ScreenCoordinate) o).y == y;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(x, y);
    }
}
