// Stand-in for Mapbox Maps' CoordinateBounds: only the members the app's code calls.
package com.mapbox.maps;

public class CoordinateBounds implements java.io.Serializable {
    private final com.mapbox.geojson.Point southwest;
    private final com.mapbox.geojson.Point northeast;

    public CoordinateBounds(com.mapbox.geojson.Point southwest, com.mapbox.geojson.Point northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static CoordinateBounds singleton(com.mapbox.geojson.Point point) {
        return new CoordinateBounds(point, point);
    }

    public static CoordinateBounds hull(com.mapbox.geojson.Point a, com.mapbox.geojson.Point b) {
        return singleton(a).extend(b);
    }

    public CoordinateBounds extend(com.mapbox.geojson.Point p) {
        return new CoordinateBounds(
                com.mapbox.geojson.Point.fromLngLat(Math.min(southwest.longitude(), p.longitude()), Math.min(southwest.latitude(), p.latitude())),
                com.mapbox.geojson.Point.fromLngLat(Math.max(northeast.longitude(), p.longitude()), Math.max(northeast.latitude(), p.latitude())));
    }

    public com.mapbox.geojson.Point getSouthwest() {
        return southwest;
    }

    public com.mapbox.geojson.Point getNortheast() {
        return northeast;
    }

    public com.mapbox.geojson.Point center() {
        return com.mapbox.geojson.Point.fromLngLat((southwest.longitude() + northeast.longitude()) / 2, (southwest.latitude() + northeast.latitude()) / 2);
    }
}
