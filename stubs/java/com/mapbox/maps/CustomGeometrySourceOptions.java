// Stand-in for Mapbox's CustomGeometrySourceOptions (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.maps;

public class CustomGeometrySourceOptions {
    public static class Builder {
        public CustomGeometrySourceOptions build() {
            return new CustomGeometrySourceOptions();
        }
    }
}
