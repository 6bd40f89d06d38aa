// Stand-in for Mapbox Maps' SourceRemovedCallback.
package com.mapbox.maps;

public interface SourceRemovedCallback {
    void run(SourceRemoved event);
}
