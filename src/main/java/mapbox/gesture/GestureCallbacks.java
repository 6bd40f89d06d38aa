/*
 * Combines MapPlugin, AttributeInflater and SizeListener into one type, declaring nothing else.
 */
package mapbox.gesture;

import mapplugin.AttributeInflater;
import mapplugin.MapPlugin;
import mapplugin.SizeListener;

public interface GestureCallbacks extends MapPlugin, AttributeInflater, SizeListener {
}
