package org.osmdroid.tileprovider.modules;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the OSM map library's tile module base: one source of tiles that a tile
 * provider asks in turn, with its own loader
 * thread, the zoom range it serves and whether it needs the network.
 */
public abstract class MapTileModuleProviderBase {
    /** Modules every provider asks before its own (none). */
    public static MapTileModuleProviderBase[] h = new MapTileModuleProviderBase[0];

    /** The module's loader thread. */
    public final ExecutorService f = Executors.newSingleThreadExecutor();

    /** The module is let go: its pending loads are dropped. */
    public void detach() {
    }

    /** The highest zoom the module serves. */
    public abstract int getMaximumZoomLevel();

    /** The lowest zoom the module serves. */
    public abstract int getMinimumZoomLevel();

    /** Whether the module needs the data connection. */
    public abstract boolean getUsesDataConnection();

    /** Takes one tile request (the provider's request state). */
    public abstract void loadMapTileAsync(Object state);
}
