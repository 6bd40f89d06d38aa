/*
 * Looks up a map plugin by its string identifier.
 */
package map;

import mapplugin.MapPlugin;

public interface PluginProvider {
    MapPlugin getPlugin(String id);

}
