// Stand-in for Mapbox's Snapshotter (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.maps;

public class Snapshotter {

    public static Object c(String a0) {
        return null;
    }

    public static Object g(com.mapbox.maps.MapLoadingError a0) {
        return null;
    }

    public static Object e(com.mapbox.maps.MapLoadingError a0) {
        return null;
    }

    public static void f(java.lang.ref.WeakReference a0, com.mapbox.maps.StyleDataLoaded a1) {
    }

    public static void d(java.lang.ref.WeakReference a0, com.mapbox.maps.StyleImageMissing a1) {
    }

    public static void h(java.lang.ref.WeakReference a0, com.mapbox.maps.StyleLoaded a1) {
    }

    public static void b(com.mapbox.maps.Snapshotter a0, com.mapbox.maps.SnapshotResultCallback a1, com.mapbox.maps.SnapshotOverlayCallback a2, com.mapbox.bindgen.Expected a3) {
    }
}
