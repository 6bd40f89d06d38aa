// Stand-in for Mapbox's LazyEngine (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.common.module.cronet;

public class LazyEngine {

    public static void b(Exception a0) {
    }
}
