package app.ui;

import com.mapbox.maps.CameraOptions;

import app.map.animation.AnimationOptions;
import app.map.animation.CameraAnimationListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Flies the map's camera (the camera animations plugin it is handed) to the built options. Kind 0
 * is the first try and kind 1 the retry after a failure; both fly the same way.
 */
public final class CameraFlyFunction implements Function1<Object, Object> {

    public final CameraOptions.Builder builder;
    public final AnimationOptions options;
    public final int kind;

    public CameraFlyFunction(CameraOptions.Builder builder, AnimationOptions options, int kind) {
        this.builder = builder;
        this.options = options;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object plugin) {
        ((CameraAnimationListener) plugin).flyTo(builder.build(), options);
        return Unit.INSTANCE;
    }
}
