package mapbox.gesture;

import mapplugin.AttributeInflater;
import mapplugin.PluginDelegate;
import mapplugin.PluginSource;

/**
 * Combines the three plugin interfaces and declares no members of its own.
 */
public interface GestureCallbacks extends PluginSource, AttributeInflater, PluginDelegate {
}
