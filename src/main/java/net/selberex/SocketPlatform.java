package net.selberex;

import com.mapbox.maps.CustomLayerHost;
import com.mapbox.maps.CustomLayerRenderParameters;

/**
 * The host of the map's custom layer: its four callbacks do nothing. The bundled libraries' hooks
 * that shared this class are in SocketPlatformLibrary.
 */
public final class SocketPlatform implements CustomLayerHost {
    @Override
    public void contextLost() {
    }

    @Override
    public void deinitialize() {
    }

    @Override
    public void initialize() {
    }

    @Override
    public void render(CustomLayerRenderParameters parameters) {
    }
}
