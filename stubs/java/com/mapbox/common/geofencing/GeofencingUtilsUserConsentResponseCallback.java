// Stand-in for Mapbox's GeofencingUtilsUserConsentResponseCallback: only the members the app's code uses.
package com.mapbox.common.geofencing;

public interface GeofencingUtilsUserConsentResponseCallback {
    void run(com.mapbox.bindgen.Expected result);
}
