/*
 * Draws tiles for a zoom level away from the base zoom by cutting a part out of the base-zoom tile
 * and scaling it to the tile size. `setZoomParams` derives the shift and the number of parts per
 * side. `drawTile` maps each requested tile to its source tile, renders the part into a pooled or
 * new bitmap and collects it in `pending`. When the part with equal column and row at the last
 * index is drawn, the source tile is removed from the cache and the collected parts are cached in
 * its place.
 */
package app.tiles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import app.compose.MultiTypeHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ZoomedTileLayer extends AnimatedEffectResult {
    /**
     * Parts per side of one source tile, equal to 2 to the power of `shift`.
     */
    public int tileCount;

    public ZoomedTileLayer(TileSource tileSource, MultiTypeHolder multiTypeHolder) {
        super(tileSource, multiTypeHolder);
    }

    @Override
    public final void setZoomParams(int zoom, int tileSize, Point point, Point otherPoint) {
        int baseZoom = this.baseZoom;
        // Example: zoom 15 with base 13 gives shift 2, so 4 parts per side and `scaledSize` 256 >>
        // 2 = 64 for a tile size of 256.
        int zoomDelta = Math.abs(zoom - baseZoom);
        this.shift = zoomDelta;
        this.scaledSize = tileSize >> zoomDelta;
        this.tileKey.zoom = baseZoom;
        this.tileCount = 1 << zoomDelta;
    }

    @Override
    public final void drawTile(Canvas canvas, int size, TileKey tileKey, int tileX, int tileY) {
        TileKey sourceKey = this.tileKey;
        // Shifting maps a tile to its base-zoom ancestor; for example, x 13 with shift 2 gives
        // source x 3.
        sourceKey.x = tileKey.x >> this.shift;
        sourceKey.y = tileKey.y >> this.shift;
        MultiTypeHolder multiTypeHolder = this.holder;
        CachedTile cachedTileEntry = multiTypeHolder.getEntry(sourceKey);
        if (cachedTileEntry == null) {
            return;
        }
        Bitmap bitmap = cachedTileEntry.getBitmap();
        if (bitmap == null) {
            return;
        }
        int count = this.tileCount;
        // With 4 parts per side, tileX 13 falls in column 1.
        int column = tileX % count;
        int row = tileY % count;
        // The flag is set only for the part where both column and row equal count - 1, such as (3,
        // 3) when count is 4.
        int lastTile = column == count + (-1) && column == row ? 1 : 0;
        int shift = this.shift;
        int partWidth = bitmap.getWidth() >> shift;
        int partHeight = bitmap.getHeight() >> shift;
        // Continuing the example, a 256-pixel source gives 64-pixel parts, so column 1 starts at
        // left 64 and the source rect spans 64 to 128.
        int left = column * partWidth;
        int top = row * partHeight;
        Rect src = this.srcRect;
        Rect dst = this.dstRect;
        src.set(left, top, partWidth + left, partHeight + top);
        dst.set(0, 0, size, size);
        BitmapPool sharedHolder = BitmapPool.getInstance();
        Bitmap target = sharedHolder.popBitmap(size);
        if (target == null) {
            target = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        HashMap map = this.pending;
        // The part is drawn and queued only when the cached tile can be acquired. The release in
        // `finally` runs even if drawing throws.
        if (cachedTileEntry.tryAcquire()) {
            try {
                canvas.setBitmap(target);
                canvas.drawBitmap(bitmap, src, dst, null);
                map.put(new TileKey(tileKey), target);
            } finally {
                cachedTileEntry.release();
            }
        }
        // Once the last sub-tile is drawn, the scaled parts replace the source tile in the cache
        if (lastTile != 0) {
            // Cache changes are made while holding the holder's lock. An entry already present and
            // not stale is kept rather than replaced by the new part.
            synchronized (multiTypeHolder) {
                TileCache tileCache = (TileCache) multiTypeHolder.content;
                tileCache.remove(sourceKey);
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    TileKey key = (TileKey) entry.getKey();
                    CachedTile cachedTile = (CachedTile) tileCache.get(key);
                    if (cachedTile == null || CachedTile.isStale(cachedTile)) {
                        CachedTile scaledTile = new CachedTile((Bitmap) entry.getValue());
                        scaledTile.state = CachedTile.STATE_READY;
                        tileCache.put(key, scaledTile);
                    }
                }
            }
            // Clearing `pending` starts the next source tile with no leftover parts.
            map.clear();
        }
    }
}
