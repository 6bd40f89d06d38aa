package app.ui.animation;

import app.map.animation.CameraProperty;

import com.mapbox.maps.CameraState;

/**
 * Stands in for the Mapbox Maps camera animation plugin's animator of the camera's zoom.
 */
public final class ZoomAnimator extends AnimatorListenerHolder {
    public ZoomAnimator(String owner, Double... targets) {
        super(CameraEvaluators.DOUBLE, owner, (Object[]) targets);
    }

    @Override
    public CameraProperty animatorType() {
        return CameraProperty.ZOOM;
    }

    @Override
    protected Object currentValue(CameraState state) {
        return state.getZoom();
    }
}
