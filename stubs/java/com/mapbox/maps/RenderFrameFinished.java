// Stand-in for Mapbox Maps' RenderFrameFinished event.
package com.mapbox.maps;

public class RenderFrameFinished {
    private final java.util.Date timestamp;

    public RenderFrameFinished(java.util.Date timestamp) {
        this.timestamp = timestamp;
    }

    public java.util.Date getTimestamp() {
        return timestamp;
    }
}
