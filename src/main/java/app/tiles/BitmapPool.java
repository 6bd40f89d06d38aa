package app.tiles;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Tile bitmaps kept for decoding or drawing new tiles into (BitmapFactory.Options.inBitmap), one
 * pool for the app.
 */
public final class BitmapPool {
    static final BitmapPool instance = new BitmapPool();
    final ArrayList<Bitmap> bitmaps = new ArrayList<>();

    public static BitmapPool getInstance() {
        return instance;
    }

    /** A pooled mutable bitmap of size x size, taken out of the pool; null when there is none. */
    public Bitmap popBitmap(int size) {
        synchronized (bitmaps) {
            for (int i = bitmaps.size() - 1; i >= 0; i--) {
                Bitmap bitmap = bitmaps.get(i);
                if (bitmap.getWidth() == size && bitmap.getHeight() == size && bitmap.isMutable() && !bitmap.isRecycled()) {
                    return bitmaps.remove(i);
                }
            }
        }
        return null;
    }

    /** Drops every pooled bitmap (low memory, or the map's settings changed). */
    public static void clearBitmapCache() {
        synchronized (instance.bitmaps) {
            for (Bitmap bitmap : instance.bitmaps) bitmap.recycle();
            instance.bitmaps.clear();
        }
    }
}
