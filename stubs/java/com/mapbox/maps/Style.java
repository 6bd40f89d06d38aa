// Stand-in for Mapbox Maps' Style: an in-memory style (see MapboxStyleManager): only the members the app's code calls.
package com.mapbox.maps;

public class Style extends MapboxStyleManager {
    public static final String MAPBOX_STREETS = "mapbox://styles/mapbox/streets-v12";

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    private final String styleUri;

    public Style(String styleUri) {
        this.styleUri = styleUri;
    }

    public String getStyleURI() {
        return styleUri;
    }

    public boolean isValid() {
        return true;
    }
}
