// Part of the OSM tile map stand-in (the tile engine the app bundles: no renderer, no downloads).
package app.tiles;

import android.graphics.Bitmap;

/** A decoded tile image. */
public final class TileBitmap {
    public final Bitmap bitmap;

    public TileBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
