/*
 * Routes each tile request through a chain of tile-loading modules: the constructor registers the
 * base modules, a local module and a remote module with its own disk cache, and onTileRequest
 * hands the request to the next module in the request's own provider list that is registered here
 * and can serve it. When none is left the tile is dropped from pendingTiles and the UI handler, if
 * set, gets message 1.
 */
package app.util2;

import android.os.Handler;

import app.compose.HttpRequest;
import app.compose.MultiTypeHolder;
import app.tiles.TileRequestState;
import app.tiles.TileSource;
import activities.LocationWarningActivity;
import tilemodules.LocalTileModule;
import tilemodules.RemoteTileModule;
import tileserver.TileServerSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class TileModuleProvider extends TileSource {
	
	public final HashMap pendingTiles = new HashMap();
	public final ArrayList modules = new ArrayList();
	
	public TileModuleProvider(final LocationWarningActivity activity, final HttpRequest cache, TileServerSource source, int cacheSize) {
		super(source);
		// Modules from MapTileModuleProviderBase.h come first, then the local module, then the remote one.
		Collections.addAll(this.modules, org.osmdroid.tileprovider.modules.MapTileModuleProviderBase.h);
		// The two disk cache sizes are 100 MiB and 50 MiB, each scaled by
		// BuildExtra.cacheMultiplier.
		MultiTypeHolder diskCache = new MultiTypeHolder(activity, BuildExtra.cacheMultiplier * 104857600L, BuildExtra.cacheMultiplier * 52428800L);
		ArrayList modules = this.modules;
		modules.add(new LocalTileModule(activity, source));
		modules.add(new RemoteTileModule(activity, source, diskCache, cache, cacheSize));
	}
	
	@Override
	public final void onTileRequest(final TileRequestState state) {
		org.osmdroid.tileprovider.modules.MapTileModuleProviderBase handler = nextModule(state);
		if (handler == null) {
			HashMap pending = pendingTiles;
			synchronized (pending) {
				pendingTiles.remove(state.tile);
			}
			Handler ui = uiHandler;
			if (ui != null) {
				ui.sendEmptyMessage(1);
			}
		} else {
			handler.loadMapTileAsync(state);
		}
	}
	
	/**
	 * Advances state.providerIndex past every module it looks at, chosen or not, so each module is
	 * tried at most once per request. Skips modules not registered here, ones needing the data
	 * connection while useDataConnection is off, and ones whose zoom range excludes the tile.
	 */
	public final org.osmdroid.tileprovider.modules.MapTileModuleProviderBase nextModule(TileRequestState state) {
		int level = state.tile.zoom;
		while (true) {
			org.osmdroid.tileprovider.modules.MapTileModuleProviderBase module;
			List entries = state.providers;
			synchronized (entries) {
				int idx = state.providerIndex;
				if (idx < entries.size()) {
					state.providerIndex = idx + 1;
					module = (org.osmdroid.tileprovider.modules.MapTileModuleProviderBase) entries.get(idx);
				} else {
					module = null;
				}
			}
			if (module == null) {
				return module;
			}
			ArrayList mods = modules;
			boolean contains;
			synchronized (mods) {
				contains = mods.contains(module);
			}
			if (!contains || !useDataConnection && module.getUsesDataConnection()) {
				continue;
			}
			if (level <= module.getMaximumZoomLevel() && level >= module.getMinimumZoomLevel()) {
				return module;
			}
		}
	}
}
