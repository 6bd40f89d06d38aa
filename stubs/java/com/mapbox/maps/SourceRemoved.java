// Stand-in for Mapbox Maps' SourceRemoved event.
package com.mapbox.maps;

public class SourceRemoved {
    private final String sourceId;
    private final java.util.Date timestamp;

    public SourceRemoved(String sourceId, java.util.Date timestamp) {
        this.sourceId = sourceId;
        this.timestamp = timestamp;
    }

    public String getSourceId() {
        return sourceId;
    }

    public java.util.Date getTimestamp() {
        return timestamp;
    }
}
