// Stand-in for Mapbox Maps' CameraState: only the members the app's code calls.
package com.mapbox.maps;

public class CameraState {
    private final com.mapbox.geojson.Point center;
    private final EdgeInsets padding;
    private final double zoom;
    private final double bearing;
    private final double pitch;

    public CameraState(com.mapbox.geojson.Point center, EdgeInsets padding, double zoom, double bearing, double pitch) {
        this.center = center;
        this.padding = padding;
        this.zoom = zoom;
        this.bearing = bearing;
        this.pitch = pitch;
    }

    public com.mapbox.geojson.Point getCenter() {
        return center;
    }

    public EdgeInsets getPadding() {
        return padding;
    }

    public double getZoom() {
        return zoom;
    }

    public double getBearing() {
        return bearing;
    }

    public double getPitch() {
        return pitch;
    }
}
