// Stand-in for Mapbox's CustomLayerHost: only the members the app's code uses.
package com.mapbox.maps;

public interface CustomLayerHost {
    void initialize();

    void render(CustomLayerRenderParameters parameters);

    void contextLost();

    void deinitialize();
}
