// Stand-in for Mapbox's DebugOptionsController (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.maps.debugoptions;

public class DebugOptionsController {
}
