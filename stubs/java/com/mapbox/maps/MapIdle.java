// Stand-in for Mapbox Maps' MapIdle event.
package com.mapbox.maps;

public class MapIdle {
    private final java.util.Date timestamp;

    public MapIdle(java.util.Date timestamp) {
        this.timestamp = timestamp;
    }

    public java.util.Date getTimestamp() {
        return timestamp;
    }
}
