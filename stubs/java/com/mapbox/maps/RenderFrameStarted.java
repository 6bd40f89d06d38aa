// Stand-in for Mapbox Maps' RenderFrameStarted event.
package com.mapbox.maps;

public class RenderFrameStarted {
    private final java.util.Date timestamp;

    public RenderFrameStarted(java.util.Date timestamp) {
        this.timestamp = timestamp;
    }

    public java.util.Date getTimestamp() {
        return timestamp;
    }
}
