// Stand-in for Mapbox's bindgen RecordUtils: only the members the app's code calls.
package com.mapbox.bindgen;

public final class RecordUtils {
    private RecordUtils() {
    }

    public static String fieldToString(Object field) {
        return String.valueOf(field);
    }
}
