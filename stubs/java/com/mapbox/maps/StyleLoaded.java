// Stand-in for Mapbox Maps' StyleLoaded event.
package com.mapbox.maps;

public class StyleLoaded {
    private final java.util.Date timestamp;

    public StyleLoaded(java.util.Date timestamp) {
        this.timestamp = timestamp;
    }

    public java.util.Date getTimestamp() {
        return timestamp;
    }
}
