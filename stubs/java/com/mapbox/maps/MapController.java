// Stand-in for Mapbox's MapController (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.maps;

public class MapController {

    public static void f(com.mapbox.maps.MapController a0, com.mapbox.maps.CameraChangedCoalesced a1) {
    }

    public static void g(com.mapbox.maps.MapController a0, com.mapbox.maps.StyleDataLoaded a1) {
    }

    public static void a(com.mapbox.maps.MapController a0, com.mapbox.maps.renderer.RendererSetupErrorListener a1) {
    }

    public static void d(com.mapbox.maps.MapController a0, com.mapbox.maps.renderer.RendererSetupErrorListener a1) {
    }

    public static void b(Object a0, com.mapbox.maps.CameraChangedCoalesced a1) {
    }

    public static Object e(com.mapbox.maps.MapController a0, com.mapbox.maps.Style a1) {
        return null;
    }
}
