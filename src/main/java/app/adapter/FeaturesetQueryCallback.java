/*
 * Bridges a rendered-features query to a featureset-aware callback. The descriptor and target
 * callback are captured once, and then either the query's Expected or an already-unwrapped feature
 * list is forwarded with them to MapboxMap.
 */
package app.adapter;

import com.mapbox.bindgen.Expected;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.QueryRenderedFeaturesCallback;
import com.mapbox.maps.interactions.QueryRenderedFeaturesetFeaturesCallback;
import com.mapbox.maps.interactions.TypedFeaturesetDescriptor;

import java.util.List;

public final class FeaturesetQueryCallback implements QueryRenderedFeaturesCallback, Expected.Action {

    public final QueryRenderedFeaturesetFeaturesCallback callback;
    public final TypedFeaturesetDescriptor descriptor;

    /**
     * Arguments come descriptor first, then callback, which is the reverse of the field order;
     * callers must match it.
     */
    public FeaturesetQueryCallback(TypedFeaturesetDescriptor typedFeaturesetDescriptor,
            QueryRenderedFeaturesetFeaturesCallback queryRenderedFeaturesetFeaturesCallback) {
        this.callback = queryRenderedFeaturesetFeaturesCallback;
        this.descriptor = typedFeaturesetDescriptor;
    }

    /**
     * Casts to a raw List, so the element types are not checked here.
     */
    public void run(Object obj) {
        MapboxMap.x(this.callback, this.descriptor, (List) obj);
    }

    public void run(Expected expected) {
        MapboxMap.o(this.callback, this.descriptor, expected);
    }
}
