/*
 * Pairs a plugin id with a plugin instance; identity depends on the id and the concrete class
 * alone.
 */
package mapplugin;

public abstract class PluginEntry {
    public final String pluginId;
    public final MapPlugin pluginInstance;

    public PluginEntry(String pluginId, MapPlugin pluginInstance) {
        this.pluginId = pluginId;
        this.pluginInstance = pluginInstance;
    }

    /**
     * Two entries are equal when they are the same subclass and share the id, whatever their
     * instances are; a null id on this entry throws NullPointerException.
     */
    public final boolean equals(Object o1) {
        if (this == o1) {
            return true;
        } else if (o1 != null
                && this.getClass() == o1.getClass()
                && this.pluginId.equals(((PluginEntry) o1).pluginId)) {
            return true;
        } else {
            return false;
        }
    }

    public final int hashCode() {
        // Hashes the id alone, which matches equals; a null id throws NullPointerException.
        return this.pluginId.hashCode() + 31;
    }

    public final String toString() {
        // Prints the instance's class rather than the instance itself, or null when there is no
        // instance.
        return "pluginId = "
                + this.pluginId
                + ", pluginInstance = "
                + (this.pluginInstance != null ? this.pluginInstance.getClass() : null);
    }
}
