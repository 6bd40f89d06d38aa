// Stand-in for Mapbox Maps' MercatorCoordinate: only the members the app's code calls.
package com.mapbox.maps;

public class MercatorCoordinate implements java.io.Serializable {
    private final double x;
    private final double y;

    public MercatorCoordinate(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
