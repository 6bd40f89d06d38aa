/*
 * Adapts one map query to two callback shapes. It keeps the feature-state callback and the
 * featureset descriptor given at construction, so either callback method can pass them, with its
 * result, to a static MapboxMap method.
 */
package app.adapter;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.Value;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.QueryFeatureStateCallback;
import com.mapbox.maps.interactions.FeatureStateCallback;
import com.mapbox.maps.interactions.TypedFeaturesetDescriptor;

public final class FeatureStateQueryCallback implements Expected.Action, QueryFeatureStateCallback {
    public final FeatureStateCallback callback;
    public final TypedFeaturesetDescriptor descriptor;

    public FeatureStateQueryCallback(FeatureStateCallback featureStateCallback, TypedFeaturesetDescriptor typedFeaturesetDescriptor) {
        this.callback = featureStateCallback;
        this.descriptor = typedFeaturesetDescriptor;
    }

    /**
     * Receives the untyped value on the Expected.Action path; the cast assumes a Value, so any
     * other type throws ClassCastException.
     */
    public void run(Object obj) {
        MapboxMap.q(this.callback, this.descriptor, (Value) obj);
    }

    /**
     * Hands the whole Expected, unopened, to MapboxMap.r along with the stored pair.
     */
    public void run(Expected expected) {
        MapboxMap.r(this.callback, this.descriptor, expected);
    }
}
