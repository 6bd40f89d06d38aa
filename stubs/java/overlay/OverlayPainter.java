// Part of the OSM tile map stand-in (the tile engine the app bundles: no renderer, no downloads).
package overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import app.geo.DoubleRect;
import app.tiles.TileBitmap;
import app.tiles.TileCoordinate;

/**
 * Draws the tiles of one zoom that a rectangle of world pixels covers (part of the OSM map
 * stand-in): each loaded tile, else the overlay's placeholder, else the background colour.
 */
public final class OverlayPainter {
    public final TileOverlay overlay;
    public final Paint paint = new Paint();
    public double offsetX;
    public double offsetY;
    /** Drawn where there is neither a tile nor a placeholder. */
    public int backgroundColor;

    public OverlayPainter(TileOverlay overlay) {
        this.overlay = overlay;
    }

    public void drawTiles(Canvas canvas, int zoom, int tileSize, DoubleRect area) {
        int count = 1 << zoom;
        int left = (int) Math.floor(area.left / tileSize);
        int top = (int) Math.floor(area.top / tileSize);
        int right = (int) Math.floor(area.right / tileSize);
        int bottom = (int) Math.floor(area.bottom / tileSize);
        BitmapDrawable placeholder = overlay.createPlaceholder();
        for (int y = Math.max(0, top); y <= Math.min(count - 1, bottom); y++) {
            for (int x = left; x <= right; x++) {
                // Columns repeat around the world.
                int column = ((x % count) + count) % count;
                TileBitmap tile = overlay.tileProvider.getMapTile(new TileCoordinate(zoom, column, y));
                Bitmap bitmap = tile != null ? tile.bitmap : placeholder != null ? placeholder.getBitmap() : null;
                if (bitmap != null) {
                    overlay.drawTile(canvas, tileSize, x, y, null, bitmap, paint, offsetX, offsetY);
                } else if (backgroundColor != 0) {
                    paint.setColor(backgroundColor);
                    float startX = (float) (tileSize * x - overlay.sampleSize - offsetX);
                    float startY = (float) (tileSize * y - overlay.sampleSize - offsetY);
                    canvas.drawRect(startX, startY, startX + tileSize, startY + tileSize, paint);
                }
            }
        }
    }
}
