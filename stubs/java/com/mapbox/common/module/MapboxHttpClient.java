// Stand-in for Mapbox's MapboxHttpClient (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.common.module;

public class MapboxHttpClient {

    public static Object f(String a0) {
        return null;
    }

    public static void a(com.mapbox.common.module.MapboxHttpClient a0, boolean a1) {
    }

    public static void d(com.mapbox.common.module.MapboxHttpClient a0, com.mapbox.bindgen.Expected a1) {
    }

    public static void e(com.mapbox.common.http_backend.RequestObserver a0, long a1, com.mapbox.common.HttpRequestError a2) {
    }

    public static void c(com.mapbox.common.http_backend.RequestObserver a0, long a1, Exception a2) {
    }
}
