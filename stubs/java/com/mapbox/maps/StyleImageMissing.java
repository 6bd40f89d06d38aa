// Stand-in for Mapbox Maps' StyleImageMissing event.
package com.mapbox.maps;

public class StyleImageMissing {
    private final String imageId;
    private final java.util.Date timestamp;

    public StyleImageMissing(String imageId, java.util.Date timestamp) {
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
