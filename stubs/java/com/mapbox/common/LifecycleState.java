// Stand-in for Mapbox's LifecycleState (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.common;

public class LifecycleState {
}
