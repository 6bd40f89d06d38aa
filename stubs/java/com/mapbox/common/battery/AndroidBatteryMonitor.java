// Stand-in for Mapbox's AndroidBatteryMonitor (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.common.battery;

public class AndroidBatteryMonitor {
    public static class Companion {
    }

    /** Hands a battery reading to its observer; no battery is watched. */
    public static void a(com.mapbox.common.BatteryMonitorObserver observer, com.mapbox.bindgen.Expected<?, ?> reading) {
    }
}
