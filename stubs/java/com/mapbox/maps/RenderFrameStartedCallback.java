// Stand-in for Mapbox Maps' RenderFrameStartedCallback.
package com.mapbox.maps;

public interface RenderFrameStartedCallback {
    void run(RenderFrameStarted event);
}
