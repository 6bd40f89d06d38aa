// Stand-in for the Mapbox Maps style extension's geoJsonSource(id) builder function.
package logging;

import geojson.GeoJsonSourceWrapper;

public final class SampleSizeCalculator {
    private SampleSizeCalculator() {
    }

    public static GeoJsonSourceWrapper forSource(String sourceId) {
        return new GeoJsonSourceWrapper(sourceId);
    }
}
