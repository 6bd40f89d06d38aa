package app;

import app.res.ids.ServerEndpoints;

/** The OSM tile servers the tile map reads, light and dark: the built-in ones. */
public final class MapConfig {
    public static String[] tileServers = ServerEndpoints.tileUrlPrefixes;
    public static String[] darkTileServers = ServerEndpoints.darkTileUrlPrefixes;

    private MapConfig() {
    }
}
