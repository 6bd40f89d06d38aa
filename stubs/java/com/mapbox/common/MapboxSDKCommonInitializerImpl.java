// Stand-in for Mapbox's MapboxSDKCommonInitializerImpl (maps/common/navigation SDK; a plain stand-in, nothing is rendered or sent): only the members the app's code uses.
package com.mapbox.common;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

public class MapboxSDKCommonInitializerImpl implements Initializer<Object> {

    @Override
    public Object create(Context context) {
        return this;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
