// Stand-in for Mapbox Maps' CameraBoundsOptions: only the members the app's code calls.
package com.mapbox.maps;

public class CameraBoundsOptions {
    private final CoordinateBounds bounds;
    private final Double maxZoom;
    private final Double minZoom;

    private CameraBoundsOptions(Builder b) {
        bounds = b.bounds;
        maxZoom = b.maxZoom;
        minZoom = b.minZoom;
    }

    public CoordinateBounds getBounds() {
        return bounds;
    }

    public Double getMaxZoom() {
        return maxZoom;
    }

    public Double getMinZoom() {
        return minZoom;
    }

    public static final class Builder {
        private CoordinateBounds bounds;
        private Double maxZoom;
        private Double minZoom;

        public Builder bounds(CoordinateBounds bounds) {
            this.bounds = bounds;
            return this;
        }

        public Builder maxZoom(Double maxZoom) {
            this.maxZoom = maxZoom;
            return this;
        }

        public Builder minZoom(Double minZoom) {
            this.minZoom = minZoom;
            return this;
        }

        public CameraBoundsOptions build() {
            return new CameraBoundsOptions(this);
        }
    }
}
