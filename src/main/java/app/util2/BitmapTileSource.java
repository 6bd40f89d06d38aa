/*
 * Supplies map tiles from a fixed list of tile servers: it builds cache keys and download URLs for
 * a tile, hands out server slots so no host runs more than two downloads at once, and decodes PNG
 * data into pooled bitmaps. Callers pair each non-null result of nextSource with one later call to
 * release. The static sharedBuilder is shared by every instance, so each use of it happens inside
 * a lock on it, and the per-zoom key maps are always locked before the builder, never inside it.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.util.SparseArray;

import app.activity.CommonUtils;
import app.build.flags.FeatureFlags;
import app.tiles.BitmapPool;
import app.tiles.TileBitmap;
import app.tiles.TileCoordinate;
import app.tiles.TileRequestState;
import tileserver.TileServerSource;
import tileserver.TileUrl;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Map;
import java.util.Random;

import org.osmdroid.tileprovider.tilesource.LowMemoryException;

public final class BitmapTileSource implements TileServerSource, FeatureFlags {
	
	public final String[] urls;
	public final Random random;
	/**
	 * Running downloads per host, indexed like urls; nextSource raises an entry and release lowers
	 * it.
	 */
	public final int[] counters;
	public final String suffix;
	public final int maxZoom;
	public final int[] tileTypes;
	public final String prefix;
	/**
	 * Per-zoom key prefixes used when suffix is null; keyCache instead maps each suffix to its own
	 * per-zoom map.
	 */
	public final SparseArray sparseKeys;
	public final Map keyCache;
	public static final StringBuilder sharedBuilder = new StringBuilder();
	
	public BitmapTileSource(int maxZoom, int[] tileTypes, String[] urls, String prefix, SparseArray keys, Map keyCache, String suffix) {
		this.maxZoom = maxZoom;
		random = new Random();
		this.urls = urls;
		counters = new int[urls.length];
		this.prefix = prefix;
		this.tileTypes = tileTypes;
		this.suffix = suffix;
		sparseKeys = keys;
		this.keyCache = keyCache;
	}
	
	/**
	 * Offers a bitmap from BitmapPool as inBitmap so Android can decode into it, which needs
	 * inMutable set. Returns null when the data does not decode. On OutOfMemoryError the pool is
	 * emptied and a collection requested before LowMemoryException is thrown.
	 */
	public static TileBitmap decodeStream(int density, ByteArrayInputStream stream) throws LowMemoryException {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			BitmapPool current = BitmapPool.getInstance();
			opts.inBitmap = current.popBitmap(density);
			opts.inSampleSize = 1;
			opts.inMutable = true;
			Bitmap bitmap = BitmapFactory.decodeStream(stream, null, opts);
			if (bitmap != null) {
				return new TileBitmap(bitmap);
			}
		} catch (OutOfMemoryError error) {
			BitmapPool.clearBitmapCache();
			System.gc();
			throw new LowMemoryException(error);
		}
		return null;
	}
	
	@Override
	public final int getTileSize() {
		return maxZoom;
	}
	
	@Override
	public final int getMinZoom() {
		return 2;
	}
	
	@Override
	public final int[] getTileTypes() {
		return tileTypes;
	}
	
	@Override
	public final int getMaxDownloadZoom() {
		return 18;
	}
	
	@Override
	public final String getTileKey(int zoom, TileCoordinate tile) {
		// The key is a per-zoom prefix, built once and cached, followed by /tile.zoom/x/ and the y
		// part from CommonUtils.buildAppendStrings. With a suffix the prefix is prefix, zoom, '-'
		// and suffix, cached per suffix in keyCache; without one it is prefix and zoom, cached in
		// sparseKeys.
		StringBuilder builder = new StringBuilder();
		String localSuffix = this.suffix;
		String keyPrefix;
		if (localSuffix != null) {
			SparseArray cachedMap = (SparseArray) keyCache.get(localSuffix);
			if (cachedMap == null) {
				cachedMap = new SparseArray();
				keyCache.put(suffix, cachedMap);
			}
			String z;
			// Holding the map lock across the lookup and the put means each zoom's prefix is
			// stored at most once per map.
			synchronized (cachedMap) {
				Object temp = cachedMap.get(zoom);
				String key = (String) temp;
				if (key == null) {
					StringBuilder sharedBuilder = BitmapTileSource.sharedBuilder;
					synchronized (sharedBuilder) {
						BitmapTileSource.sharedBuilder.setLength(0);
						BitmapTileSource.sharedBuilder.append(this.prefix);
						BitmapTileSource.sharedBuilder.append(zoom);
						BitmapTileSource.sharedBuilder.append('-');
						BitmapTileSource.sharedBuilder.append(suffix);
						key = BitmapTileSource.sharedBuilder.toString();
					}
					cachedMap.put(zoom, key);
				}
				z = key;
			}
			keyPrefix = z;
		} else {
			SparseArray keyMap = sparseKeys;
			String z;
			synchronized (keyMap) {
				Object obj = keyMap.get(zoom);
				String key = (String) obj;
				if (key == null) {
					StringBuilder shared = sharedBuilder;
					synchronized (shared) {
						sharedBuilder.setLength(0);
						sharedBuilder.append(this.prefix);
						sharedBuilder.append(zoom);
						key = sharedBuilder.toString();
					}
					sparseKeys.put(zoom, key);
				}
				z = key;
			}
			keyPrefix = z;
		}
		StringBuilder resultBuilder = builder
				.append(keyPrefix)
				.append('/')
				.append(tile.zoom)
				.append('/')
				.append(tile.x)
				.append('/');
		String result = CommonUtils.buildAppendStrings(tile.y, "png", resultBuilder);
		return result;
	}
	
	@Override
	public final TileBitmap decodeFile(int minZoom, String path) {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			BitmapPool current = BitmapPool.getInstance();
			opts.inBitmap = current.popBitmap(minZoom);
			opts.inSampleSize = 1;
			opts.inMutable = true;
			Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
			if (bitmap != null) {
				return new TileBitmap(bitmap);
			}
			File file = new File(path);
			if (!file.delete()) {
				file.delete();
			}
		} catch (OutOfMemoryError error) {
			BitmapPool.clearBitmapCache();
			System.gc();
		}
		return null;
	}
	
	/**
	 * Pauses tile loading for 10 seconds through TileLoadThrottle.pausedUntil. Any count other
	 * than 2 starts or extends the pause, emptying the bitmap pool and the owner's memory cache
	 * only when no pause was running, and returns false. With count 2 it returns false while the
	 * pause lasts, and once it has passed clears the pause and both caches and returns true.
	 * Example: count 1 at 5000 ms sets 15000; count 2 at 12000 ms gives false, at 16000 ms true.
	 */
	public final boolean handleRetry(TileRequestState request, int count) {
		if (count == 2) {
			long timeout = TileLoadThrottle.pausedUntil;
			if (timeout > 0L) {
				if (SystemClock.elapsedRealtime() < timeout) {
					return false;
				}
				TileLoadThrottle.pausedUntil = 0L;
				BitmapPool.clearBitmapCache();
				request.owner.clearMemoryCache();
			}
			return true;
		}
		if (TileLoadThrottle.pausedUntil == 0L) {
			BitmapPool.clearBitmapCache();
			request.owner.clearMemoryCache();
		}
		TileLoadThrottle.pausedUntil = SystemClock.elapsedRealtime() + 10000L;
		return false;
	}
	
	/**
	 * Builds host, then suffix and '-' when set, then zoom, /tile.zoom/x/y and .png; host h, no
	 * suffix, zoom 3 and tile 3, 5, 9 gives h3/3/5/9.png.
	 */
	public final String buildKey(int zoom, String host, TileCoordinate tile) {
		StringBuilder key = sharedBuilder;
		String result;
		synchronized (key) {
			sharedBuilder.setLength(0);
			sharedBuilder.append(host);
			String localSuffix = this.suffix;
			if (localSuffix != null) {
				sharedBuilder.append(suffix);
				sharedBuilder.append('-');
			}
			sharedBuilder.append(zoom);
			sharedBuilder.append('/');
			sharedBuilder.append(tile.zoom);
			sharedBuilder.append('/');
			sharedBuilder.append(tile.x);
			sharedBuilder.append('/');
			sharedBuilder.append(tile.y);
			sharedBuilder.append('.');
//            represents the url file extension
			sharedBuilder.append("png");
			result = sharedBuilder.toString();
		}
		return result;
	}
	
	/**
	 * Reserves a download slot on a host. Quality 1 takes host 0 only when no host has a download
	 * running. Otherwise, with several hosts it starts at a random host and walks round the list
	 * once, taking the first with fewer than two running; a single host also allows two. Null
	 * means no slot is free. Example: counts 0, 1, 2 and a random start of 2 skip host 2 and take
	 * host 0.
	 */
	public final synchronized TileUrl nextSource(int zoom, TileCoordinate tile, int quality) {
		int[] counts = this.counters;
		String[] hosts = this.urls;
		int len = hosts.length;
		if (quality == 1) {
			for (int i = 0; i < len; i += 1) {
				if (counts[i] > 0) {
					return null;
				}
			}
			counts[0] = 1;
		} else {
			if (len > 1) {
				int counter = random.nextInt(len);
				int i = 0;
				do {
					if (i >= len) {
						return null;
					}
					if (counts[counter] < 2) {
						counts[counter] += 1;
						String url = buildKey(zoom, hosts[counter], tile);
						return new TileUrl(counter, url, 0);
					}
					counter += 1;
					counter %= len;
					i += 1;
					continue;
				} while (true);
			}
			if (counts[0] >= 2) {
				return null;
			}
			counts[0] += 1;
		}
		String url = buildKey(zoom, hosts[0], tile);
		return new TileUrl(0, url, 0);
	}
	
	/**
	 * Must be called once for each non-null TileUrl from nextSource, or that host keeps the slot
	 * reserved.
	 */
	public final synchronized void release(TileUrl allocation) {
		counters[allocation.hostIndex] -= 1;
	}
}
