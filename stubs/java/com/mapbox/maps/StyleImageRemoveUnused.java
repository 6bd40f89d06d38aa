// Stand-in for Mapbox Maps' StyleImageRemoveUnused event.
package com.mapbox.maps;

public class StyleImageRemoveUnused {
    private final String imageId;
    private final java.util.Date timestamp;

    public StyleImageRemoveUnused(String imageId, java.util.Date timestamp) {
        this.imageId = imageId;
        this.timestamp = timestamp;
    }

    public String getImageId() {
        return imageId;
    }

    public java.util.Date getTimestamp() {
        return timestamp;
    }
}
