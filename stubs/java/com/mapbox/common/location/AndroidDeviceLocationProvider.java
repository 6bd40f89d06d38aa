// Stand-in for Mapbox's AndroidDeviceLocationProvider (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.common.location;

public class AndroidDeviceLocationProvider {
    /** Delivers a last location to a request's callback unless the request was cancelled; no device here, so nothing is delivered. */
    public static void d(BaseDeviceLocationProvider.LocationCancelable request, GetLocationCallback callback, android.location.Location location) {
    }
}
