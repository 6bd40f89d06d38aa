// Stand-in for Mapbox's EGLCore (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.maps.renderer.egl;

public class EGLCore {

    public static void a(java.util.HashSet a0, com.mapbox.maps.renderer.RendererError a1) {
    }

    public static void b(java.util.LinkedList a0, com.mapbox.maps.renderer.RendererSetupErrorListener a1) {
    }
}
