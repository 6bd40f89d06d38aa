// Stand-in for Mapbox Maps' MapboxLogger (to android.util.Log): only the members the app's code calls.
package com.mapbox.maps;

public final class MapboxLogger {
    private MapboxLogger() {
    }

    public static void logW(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    public static void logE(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void logI(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void logD(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
