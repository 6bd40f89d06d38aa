package app.map.animation;

import mapplugin.MapPlugin;

/**
 * Adds no members to MapPlugin.
 */
public interface CameraAnimationListener extends MapPlugin {

}
