// Stand-in for the Mapbox Maps style extension's geoJsonSource(id) builder function.
package logging;

import geojson.GeoJsonSourceWrapper;

public final class SampleSizeCalculator {
    private SampleSizeCalculator() {
    }

    /** TaskRunner's last branch (a Compose calculator under the same name): a plain stand-in, the items as they are. */
    public Object calculate(Object params, java.util.List items) {
        return items;
    }

    public static GeoJsonSourceWrapper forSource(String sourceId) {
        return new GeoJsonSourceWrapper(sourceId);
    }
}
