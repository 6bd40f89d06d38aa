package tilemodules;

import android.content.Context;

import app.tiles.TileBitmap;
import app.tiles.TileRequestState;
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;
import tileserver.TileServerSource;

import java.io.File;

/**
 * The tiles kept on the device (part of the OSM map stand-in): a tile found under the source's file
 * name in the app's tile folder is decoded and handed to the provider; otherwise the request goes
 * on to the next module.
 */
public final class LocalTileModule extends MapTileModuleProviderBase {
    public final File folder;
    public final TileServerSource source;

    public LocalTileModule(Context context, TileServerSource source) {
        this.folder = new File(context.getCacheDir(), "tiles");
        this.source = source;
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
        return false;
    }

    @Override
    public void loadMapTileAsync(Object request) {
        TileRequestState state = (TileRequestState) request;
        f.execute(() -> {
            File file = new File(folder, source.getTileKey(state.tile.zoom, state.tile));
            TileBitmap bitmap = file.exists() ? source.decodeFile(source.getTileSize(), file.getPath()) : null;
            if (bitmap != null) {
                state.owner.onTileLoaded(state, bitmap);
            } else {
                state.owner.onTileRequest(state);
            }
        });
    }
}
