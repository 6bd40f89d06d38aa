// Stand-in for Mapbox Maps' MapLoadingError: only the members the app's code calls.
package com.mapbox.maps;

public class MapLoadingError {
    private final MapLoadingErrorType type;
    private final String message;
    private final String sourceId;
    private final Object tileId;
    private final java.util.Date timestamp;

    public MapLoadingError(MapLoadingErrorType type, String message, String sourceId, Object tileId, java.util.Date timestamp) {
        this.type = type;
        this.message = message;
        this.sourceId = sourceId;
        this.tileId = tileId;
        this.timestamp = timestamp;
    }

    public MapLoadingErrorType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getSourceId() {
        return sourceId;
    }

    public java.util.Date getTimestamp() {
        return timestamp;
    }
}
