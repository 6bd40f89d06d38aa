// Stand-in for Mapbox's BaseLocationProvider (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.common.location;

public class BaseLocationProvider {

    public static void a(com.mapbox.common.location.LocationObserver a0, java.util.List a1) {
    }
}
