/*
 * Plugin that holds an untyped ArrayList. Of its lifecycle and size callbacks, only cleanup() does
 * anything, and it empties the list. Initialization, the delegate hook and size changes are
 * ignored.
 */
package collections.holder;

import mapplugin.PluginLifecycle;
import mapplugin.SizeChangeListener;

import java.util.ArrayList;

import map.MapListener;

public final class ClearableListHolder implements PluginLifecycle, SizeChangeListener {
    public final ArrayList items = new ArrayList();

    @Override
    public final void cleanup() {
        this.items.clear();
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final void onDelegateProvider(MapListener mapListener) {
    }

    @Override
    public final void onSizeChanged(int width, int height) {
    }
}
