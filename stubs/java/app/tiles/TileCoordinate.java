// Part of the OSM tile map stand-in (the tile engine the app bundles: no renderer, no downloads).
package app.tiles;

/** One map tile: its zoom and its column and row at that zoom. */
public final class TileCoordinate {
    public final int zoom;
    public final int x;
    public final int y;

    public TileCoordinate(int zoom, int x, int y) {
        this.zoom = zoom;
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TileCoordinate)) {
            return false;
        }
        TileCoordinate tile = (TileCoordinate) other;
        return tile.zoom == zoom && tile.x == x && tile.y == y;
    }

    @Override
    public int hashCode() {
        return (zoom << 28) ^ (x << 14) ^ y;
    }
}
