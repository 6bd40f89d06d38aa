// Stand-in for Mapbox's MapboxRenderThread (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.maps.renderer;

public class MapboxRenderThread {

    /** Handles a render event on the render thread; nothing is rendered. */
    public static void c(MapboxRenderThread thread, RenderEvent event) {
    }
}
