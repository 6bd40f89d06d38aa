// Stand-in for Mapbox's MapboxRenderer (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.maps.renderer;

public class MapboxRenderer {

    public static void c(com.mapbox.maps.renderer.MapboxRenderer a0, com.mapbox.maps.RenderFrameFinished a1) {
    }
}
