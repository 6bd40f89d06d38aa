// Stand-in for Mapbox's bindgen None (the empty value): only the members the app's code calls.
package com.mapbox.bindgen;

public final class None {
    private static final None INSTANCE = new None();

    private None() {
    }

    public static None getInstance() {
        return INSTANCE;
    }
}
