/*
 * Forwards each map loading error, unchanged and with no extra state, to the static
 * NativeObserver.g method.
 */
package app.adapter;

import com.mapbox.maps.MapLoadingError;
import com.mapbox.maps.MapLoadingErrorCallback;
import com.mapbox.maps.NativeObserver;

public final class MapLoadingErrorForwarder implements MapLoadingErrorCallback {
    @Override
    public final void run(MapLoadingError observable) {
        NativeObserver.g(observable);
    }
}
