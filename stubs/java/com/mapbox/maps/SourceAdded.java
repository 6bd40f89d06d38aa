// Stand-in for Mapbox Maps' SourceAdded event.
package com.mapbox.maps;

public class SourceAdded {
    private final String sourceId;
    private final java.util.Date timestamp;

    public SourceAdded(String sourceId, java.util.Date timestamp) {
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
