/*
 * Carries a feature-state callback and one featureset feature. Both a raw query result and an
 * unwrapped value are routed, together with them, to static MapboxMap methods.
 */
package app.adapter;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.Value;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.QueryFeatureStateCallback;
import com.mapbox.maps.interactions.FeatureStateCallback;
import com.mapbox.maps.interactions.FeaturesetFeature;

public final class FeaturesetFeatureStateCallback implements QueryFeatureStateCallback, Expected.Action {
    public final FeatureStateCallback callback;
    public final FeaturesetFeature feature;

    public FeaturesetFeatureStateCallback(FeaturesetFeature featuresetFeature, FeatureStateCallback featureStateCallback) {
        this.callback = featureStateCallback;
        this.feature = featuresetFeature;
    }

    /**
     * The object is cast to Value, so a different type throws ClassCastException before
     * MapboxMap.i is reached.
     */
    public void run(Object obj) {
        MapboxMap.i(this.callback, this.feature, (Value) obj);
    }

    public void run(Expected expected) {
        MapboxMap.w(this.callback, this.feature, expected);
    }
}
