// Stand-in for Mapbox's GoogleDeviceLocationProvider (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.common.location;

public class GoogleDeviceLocationProvider {

    public static void g(com.mapbox.common.location.GoogleDeviceLocationProvider a0, Exception a1) {
    }

    public static void b(Exception a0) {
    }

    public static void f(Exception a0) {
    }
    public static void e(Object cancelable, Object callback, com.google.android.gms.tasks.Task task) {
    }

    public static void h(Object permissionStatus, com.mapbox.common.location.GoogleDeviceLocationProvider provider, Exception e) {
    }
}
