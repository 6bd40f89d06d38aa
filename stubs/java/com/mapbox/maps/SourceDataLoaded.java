// Stand-in for Mapbox Maps' SourceDataLoaded event.
package com.mapbox.maps;

public class SourceDataLoaded {
    private final String sourceId;
    private final java.util.Date timestamp;

    public SourceDataLoaded(String sourceId, java.util.Date timestamp) {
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
