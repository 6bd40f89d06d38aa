// Stand-in for Mapbox's AndroidMovementMonitor (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.common.movement;

public class AndroidMovementMonitor {

    public static void a(com.mapbox.common.MovementModeObserver a0, com.mapbox.common.MovementInfo a1) {
    }
}
