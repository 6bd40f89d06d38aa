// Stand-in for Mapbox Maps' StyleDataLoaded event.
package com.mapbox.maps;

public class StyleDataLoaded {
    private final java.util.Date timestamp;

    public StyleDataLoaded(java.util.Date timestamp) {
        this.timestamp = timestamp;
    }

    public java.util.Date getTimestamp() {
        return timestamp;
    }
}
