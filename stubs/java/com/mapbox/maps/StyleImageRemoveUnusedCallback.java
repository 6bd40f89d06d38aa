// Stand-in for Mapbox Maps' StyleImageRemoveUnusedCallback.
package com.mapbox.maps;

public interface StyleImageRemoveUnusedCallback {
    void run(StyleImageRemoveUnused event);
}
