// Part of the OSM tile map stand-in (the tile engine the app bundles: no renderer, no downloads).
package app.tiles;

import java.util.List;

/**
 * One tile's way through a provider's modules: the tile, the modules still to ask (providerIndex is
 * the next one) and the provider that asked.
 */
public final class TileRequestState {
    public final TileCoordinate tile;
    public final List providers;
    public final TileSource owner;
    public int providerIndex;

    public TileRequestState(TileCoordinate tile, List providers, TileSource owner) {
        this.tile = tile;
        this.providers = providers;
        this.owner = owner;
    }
}
