// Stand-in for Mapbox's OfflineSwitchObserver: only the members the app's code uses.
package com.mapbox.common;

public interface OfflineSwitchObserver {
    void statusChanged(boolean connected);
}
