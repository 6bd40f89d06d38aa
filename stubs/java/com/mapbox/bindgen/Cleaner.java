// Stand-in for Mapbox's bindgen native-peer cleaner: only the members the app's code calls.
package com.mapbox.bindgen;

public final class Cleaner {
    private Cleaner() {
    }

    // The cleaner thread's loop in the real library; nothing is held natively here.
    public static void a() {
    }
}
