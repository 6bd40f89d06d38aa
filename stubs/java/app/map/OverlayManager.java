// Part of the OSM tile map stand-in (the tile engine the app bundles: no renderer, no downloads).
package app.map;

import overlay.MapOverlay;
import overlay.TileOverlay;

import java.util.concurrent.CopyOnWriteArrayList;

/** The OSM map view's layers (part of the OSM map stand-in): the tiles under every other overlay. */
public final class OverlayManager {
    public final TileOverlay tilesOverlay;
    public final CopyOnWriteArrayList<MapOverlay> overlays = new CopyOnWriteArrayList<>();

    public OverlayManager(TileOverlay tilesOverlay) {
        this.tilesOverlay = tilesOverlay;
    }
}
