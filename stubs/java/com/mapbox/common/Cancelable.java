// Stand-in for Mapbox Common's Cancelable: only the members the app's code calls.
package com.mapbox.common;

public interface Cancelable {
    void cancel();
}
