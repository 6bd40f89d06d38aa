// Stand-in for Mapbox Maps' CameraOptions: only the members the app's code calls.
package com.mapbox.maps;

public class CameraOptions {
    private final com.mapbox.geojson.Point center;
    private final EdgeInsets padding;
    private final ScreenCoordinate anchor;
    private final Double zoom;
    private final Double bearing;
    private final Double pitch;

    private CameraOptions(Builder b) {
        center = b.center;
        padding = b.padding;
        anchor = b.anchor;
        zoom = b.zoom;
        bearing = b.bearing;
        pitch = b.pitch;
    }

    public com.mapbox.geojson.Point getCenter() {
        return center;
    }

    public EdgeInsets getPadding() {
        return padding;
    }

    public ScreenCoordinate getAnchor() {
        return anchor;
    }

    public Double getZoom() {
        return zoom;
    }

    public Double getBearing() {
        return bearing;
    }

    public Double getPitch() {
        return pitch;
    }

    public Builder toBuilder() {
        return new Builder().center(center).padding(padding).anchor(anchor).zoom(zoom).bearing(bearing).pitch(pitch);
    }

    public static final class Builder {
        private com.mapbox.geojson.Point center;
        private EdgeInsets padding;
        private ScreenCoordinate anchor;
        private Double zoom;
        private Double bearing;
        private Double pitch;

        public Builder center(com.mapbox.geojson.Point center) {
            this.center = center;
            return this;
        }

        public Builder padding(EdgeInsets padding) {
            this.padding = padding;
            return this;
        }

        public Builder anchor(ScreenCoordinate anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder zoom(Double zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder bearing(Double bearing) {
            this.bearing = bearing;
            return this;
        }

        public Builder pitch(Double pitch) {
            this.pitch = pitch;
            return this;
        }

        public CameraOptions build() {
            return new CameraOptions(this);
        }
    }
}
