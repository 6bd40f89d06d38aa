package app.ui.animation;

import app.map.animation.CameraProperty;

import com.mapbox.maps.CameraState;

/**
 * Stands in for the Mapbox Maps camera animation plugin's animator of the camera's centre.
 */
public final class CenterAnimator extends AnimatorListenerHolder {
    public CenterAnimator(String owner, com.mapbox.geojson.Point... targets) {
        super(CameraEvaluators.POINT, owner, (Object[]) targets);
    }

    @Override
    public CameraProperty animatorType() {
        return CameraProperty.CENTER;
    }

    @Override
    protected Object currentValue(CameraState state) {
        return state.getCenter();
    }
}
