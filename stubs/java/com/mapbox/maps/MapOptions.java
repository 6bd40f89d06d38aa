// Stand-in for Mapbox Maps' MapOptions: only the members the app's code calls.
package com.mapbox.maps;

public class MapOptions {
    private final float pixelRatio;

    public MapOptions(float pixelRatio) {
        this.pixelRatio = pixelRatio;
    }

    public float getPixelRatio() {
        return pixelRatio;
    }
}
