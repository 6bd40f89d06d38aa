// Stand-in for the Mapbox Maps style extension's GeoJsonSource.Builder: the source id and line metrics (which a
// line-gradient needs), built into a GeoJsonSourceWrapper.
package engine;

import com.mapbox.bindgen.Value;

import geojson.GeoJsonSourceWrapper;

public class QueryBuilder {
    private final String sourceId;
    private boolean lineMetrics;

    public QueryBuilder(String sourceId) {
        this.sourceId = sourceId;
    }

    public QueryBuilder finish() {
        lineMetrics = true;
        return this;
    }

    public GeoJsonSourceWrapper build() {
        GeoJsonSourceWrapper source = new GeoJsonSourceWrapper(sourceId);
        if (lineMetrics) source.getSourceProperties().put("lineMetrics", new Value(true));
        return source;
    }
}
