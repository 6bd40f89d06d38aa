// Part of the OSM tile map stand-in (the tile engine the app bundles: no renderer, no downloads).
package tileserver;

import app.tiles.TileBitmap;
import app.tiles.TileCoordinate;

/** A tile server as the OSM tile provider reads it: its tiles' size and zooms, file names and decoding. */
public interface TileServerSource {
    /** The size of the server's tiles, in pixels. */
    int getTileSize();

    int getMinZoom();

    /** The tile sizes the server offers. */
    int[] getTileTypes();

    int getMaxDownloadZoom();

    /** The tile's file name in the disk cache. */
    String getTileKey(int zoom, TileCoordinate tile);

    TileBitmap decodeFile(int size, String path);
}
