/*
 * Groups three asynchronous map queries, each with its own callback and a Cancelable handle for
 * the pending request. The first finds features rendered within a query geometry. The second reads
 * raster values at a screen coordinate. The third finds features of a source given its id.
 */
package map;

import com.mapbox.common.Cancelable;
import com.mapbox.maps.QueryRenderedFeaturesCallback;
import com.mapbox.maps.QueryRenderedRasterValuesCallback;
import com.mapbox.maps.QuerySourceFeaturesCallback;
import com.mapbox.maps.RenderedQueryGeometry;
import com.mapbox.maps.RenderedQueryOptions;
import com.mapbox.maps.RenderedRasterQueryOptions;
import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.SourceQueryOptions;

public interface MapQueryHandler {
    Cancelable queryRenderedFeatures(RenderedQueryGeometry renderedQueryGeometry, RenderedQueryOptions renderedQueryOptions, QueryRenderedFeaturesCallback queryRenderedFeaturesCallback);

    Cancelable queryRenderedRasterValues(ScreenCoordinate screenCoordinate, RenderedRasterQueryOptions renderedRasterQueryOptions, QueryRenderedRasterValuesCallback queryRenderedRasterValuesCallback);

    Cancelable querySourceFeatures(String sourceId, SourceQueryOptions sourceQueryOptions, QuerySourceFeaturesCallback querySourceFeaturesCallback);

}
