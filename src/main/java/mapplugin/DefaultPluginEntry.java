/*
 * PluginEntry subtype; equals compares classes, so it never equals a ViewPluginEntry with the same
 * id.
 */
package mapplugin;

public final class DefaultPluginEntry extends PluginEntry {
    public DefaultPluginEntry(final String pluginId, final MapPlugin plugin) {
        super(pluginId, plugin);
    }
}
