package tilemodules;

import android.content.Context;

import app.compose.HttpRequest;
import app.compose.MultiTypeHolder;
import app.tiles.TileRequestState;
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;
import tileserver.TileServerSource;

/**
 * The tile servers (part of the OSM map stand-in, which downloads nothing): a request that reaches
 * it goes on to the next module, so the map shows its placeholder tiles.
 */
public final class RemoteTileModule extends MapTileModuleProviderBase {
    public final TileServerSource source;
    public final MultiTypeHolder diskCache;
    public final HttpRequest client;
    public final int threads;

    public RemoteTileModule(Context context, TileServerSource source, MultiTypeHolder diskCache, HttpRequest client, int threads) {
        this.source = source;
        this.diskCache = diskCache;
        this.client = client;
        this.threads = threads;
    }

    @Override
    public int getMaximumZoomLevel() {
        return source.getMaxDownloadZoom();
    }

    @Override
    public int getMinimumZoomLevel() {
        return source.getMinZoom();
    }

    @Override
    public boolean getUsesDataConnection() {
        return true;
    }

    @Override
    public void loadMapTileAsync(Object request) {
        TileRequestState state = (TileRequestState) request;
        state.owner.onTileRequest(state);
    }
}
