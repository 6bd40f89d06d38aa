// Part of the OSM tile map stand-in (the tile engine the app bundles: no renderer, no downloads).
package app.tiles;

import android.os.Handler;

import app.geo.DoubleRect;
import tileserver.TileServerSource;

import java.util.HashMap;

/**
 * The tiles a map view draws (the base of the OSM tile provider): the tile server it reads, the
 * tiles loaded so far, kept in memory by tile, and the handler told when a request ends.
 */
public abstract class TileSource {
    public final TileServerSource source;
    /** Told (message 1) when a tile request has ended; the map view redraws. */
    public Handler uiHandler;
    /** False keeps the modules that need the network from being asked. */
    public boolean useDataConnection = true;
    public final HashMap<TileCoordinate, TileBitmap> memoryCache = new HashMap<>();

    protected TileSource(TileServerSource source) {
        this.source = source;
    }

    /** Passes a request on to the next module that can serve it. */
    public abstract void onTileRequest(TileRequestState state);

    /** The tile if it is loaded, else null (the overlay draws its placeholder). */
    public TileBitmap getMapTile(TileCoordinate tile) {
        synchronized (memoryCache) {
            return memoryCache.get(tile);
        }
    }

    /** A module has loaded a tile: it is kept and the view is told. */
    public void onTileLoaded(TileRequestState state, TileBitmap bitmap) {
        synchronized (memoryCache) {
            memoryCache.put(state.tile, bitmap);
        }
        Handler ui = uiHandler;
        if (ui != null) {
            ui.sendEmptyMessage(0);
        }
    }

    /** The tiles of the old zoom are no longer shown: they are let go. */
    public void onZoomChanged(int newZoom, int oldZoom, DoubleRect area) {
        clearMemoryCache();
    }

    public void clearMemoryCache() {
        synchronized (memoryCache) {
            memoryCache.clear();
        }
    }
}
