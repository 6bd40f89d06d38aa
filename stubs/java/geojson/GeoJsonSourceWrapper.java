// Stand-in for the Mapbox Maps style extension's GeoJsonSource: keeps its GeoJSON data and hands it to the
// (in-memory) style once bound. Nothing is drawn.
package geojson;

import android.os.Handler;
import android.os.Looper;

import com.mapbox.bindgen.Value;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.maps.GeoJSONSourceData;

import kotlin.Lazy;
import kotlin.LazyKt;

import sources.SourceBase;

public class GeoJsonSourceWrapper extends SourceBase {
    public final Lazy<Handler> workerHandler = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));

    public GeoJsonSourceWrapper(String sourceId) {
        super(sourceId);
    }

    @Override
    public String getType() {
        return "geojson";
    }

    public static void setGeometry(GeoJsonSourceWrapper source, Geometry geometry) {
        source.setData(geometry.toJson(), "");
    }

    public static void updatePoint(GeoJsonSourceWrapper source, Geometry point) {
        setGeometry(source, point);
    }

    public GeoJsonSourceWrapper featureCollection(FeatureCollection collection, String dataId) {
        setData(collection.toJson(), dataId);
        return this;
    }

    private void setData(String json, String dataId) {
        getSourceProperties().put("data", new Value(json));
        if (style != null) style.setStyleGeoJSONSourceData(sourceId, dataId, GeoJSONSourceData.valueOf(json));
    }
}
