// Stand-in for Mapbox's PromoteId (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.maps.extension.style.types;

public class PromoteId {

    public static Object a(com.mapbox.maps.extension.style.types.PromoteId a0, String a1) {
        return null;
    }
}
