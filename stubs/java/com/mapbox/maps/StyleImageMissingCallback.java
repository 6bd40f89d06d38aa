// Stand-in for Mapbox Maps' StyleImageMissingCallback.
package com.mapbox.maps;

public interface StyleImageMissingCallback {
    void run(StyleImageMissing event);
}
