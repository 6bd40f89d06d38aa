// Stand-in for Mapbox Maps' RenderFrameFinishedCallback.
package com.mapbox.maps;

public interface RenderFrameFinishedCallback {
    void run(RenderFrameFinished event);
}
