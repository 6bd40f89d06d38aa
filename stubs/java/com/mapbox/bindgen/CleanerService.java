// Stand-in for Mapbox's bindgen CleanerService (runs a cleaner once its owner is collected): only the members the app's code calls.
package com.mapbox.bindgen;

public final class CleanerService {
    private static final java.lang.ref.Cleaner CLEANER = java.lang.ref.Cleaner.create();

    private CleanerService() {
    }

    public static void register(Object owner, Runnable cleaner) {
        CLEANER.register(owner, cleaner);
    }
}
