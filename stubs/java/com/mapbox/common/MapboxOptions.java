// Stand-in for Mapbox Common's MapboxOptions (the access token is only kept): only the members the app's code calls.
package com.mapbox.common;

public final class MapboxOptions {
    private static String accessToken;

    private MapboxOptions() {
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String token) {
        accessToken = token;
    }
}
