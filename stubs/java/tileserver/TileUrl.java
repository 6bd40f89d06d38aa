// Part of the OSM tile map stand-in (the tile engine the app bundles: no renderer, no downloads).
package tileserver;

/** A tile download given out by a tile server: the host's index (its in-flight counter), the URL and the attempt. */
public final class TileUrl {
    public final int hostIndex;
    public final String url;
    public final int attempt;

    public TileUrl(int hostIndex, String url, int attempt) {
        this.hostIndex = hostIndex;
        this.url = url;
        this.attempt = attempt;
    }
}
