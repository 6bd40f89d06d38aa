// Stand-in for Mapbox's NativeObserver (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.maps;

public class NativeObserver {

    public static void e(com.mapbox.maps.CameraChanged a0) {
    }

    public static void k(com.mapbox.maps.MapLoaded a0) {
    }

    public static void j(com.mapbox.maps.RenderFrameFinished a0) {
    }

    public static void h(com.mapbox.maps.RenderFrameStarted a0) {
    }

    public static void d(com.mapbox.maps.SourceAdded a0) {
    }

    public static void f(com.mapbox.maps.SourceDataLoaded a0) {
    }

    public static void m(com.mapbox.maps.SourceRemoved a0) {
    }

    public static void i(com.mapbox.maps.StyleDataLoaded a0) {
    }

    public static void a(com.mapbox.maps.StyleImageMissing a0) {
    }

    public static void c(com.mapbox.maps.StyleImageRemoveUnused a0) {
    }

    public static void b(com.mapbox.maps.StyleLoaded a0) {
    }

    public static void g(com.mapbox.maps.MapLoadingError a0) {
    }

    public static void l(com.mapbox.maps.MapIdle a0) {
    }
}
