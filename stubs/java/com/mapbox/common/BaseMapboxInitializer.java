// Stand-in for Mapbox's BaseMapboxInitializer (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.common;

public class BaseMapboxInitializer {

    public static void init(Class<?> initializer) {
    }
}
