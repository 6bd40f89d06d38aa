// Stand-in for Mapbox Maps' MapLoaded event.
package com.mapbox.maps;

public class MapLoaded {
    private final java.util.Date timestamp;

    public MapLoaded(java.util.Date timestamp) {
        this.timestamp = timestamp;
    }

    public java.util.Date getTimestamp() {
        return timestamp;
    }
}
