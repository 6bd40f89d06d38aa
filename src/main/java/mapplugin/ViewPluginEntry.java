/*
 * PluginEntry subtype; it never equals a DefaultPluginEntry with the same id, because the classes
 * differ.
 */
package mapplugin;

public final class ViewPluginEntry extends PluginEntry {
    public ViewPluginEntry(final String pluginId, final MapPlugin plugin) {
        super(pluginId, plugin);
    }
}
