// Stand-in for Mapbox's MapboxMapsInitializer (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.maps.loader;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

public class MapboxMapsInitializer implements Initializer<MapboxMapsInitializer> {
    @Override
    public MapboxMapsInitializer create(Context context) {
        return this;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
