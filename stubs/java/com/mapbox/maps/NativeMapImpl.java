// Stand-in for Mapbox's NativeMapImpl (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.maps;

public class NativeMapImpl {

    public static void a(com.mapbox.maps.NativeMapImpl a0) {
    }
}
