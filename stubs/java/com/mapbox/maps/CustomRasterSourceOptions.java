// Stand-in for Mapbox's CustomRasterSourceOptions (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.maps;

public class CustomRasterSourceOptions {
    public static class Builder {
        public CustomRasterSourceOptions build() {
            return new CustomRasterSourceOptions();
        }
    }
}
