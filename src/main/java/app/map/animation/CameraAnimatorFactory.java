package app.map.animation;

import android.animation.TimeInterpolator;
import android.view.animation.PathInterpolator;

/**
 * Stands in for the Mapbox Maps camera animation plugin's animator factory: the interpolator its
 * camera animators run with unless told otherwise.
 */
public final class CameraAnimatorFactory {
    public static final TimeInterpolator defaultInterpolator = new PathInterpolator(0.4f, 0f, 0.6f, 1f);
}
