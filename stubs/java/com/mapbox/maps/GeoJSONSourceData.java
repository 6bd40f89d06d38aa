// Stand-in for Mapbox's GeoJSONSourceData (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.maps;

public class GeoJSONSourceData {
    private final String json;

    private GeoJSONSourceData(String json) {
        this.json = json;
    }

    public static GeoJSONSourceData valueOf(String json) {
        return new GeoJSONSourceData(json);
    }

    @Override
    public String toString() {
        return json;
    }
}
