package app.ui.animation;

import app.map.animation.CameraProperty;

import com.mapbox.maps.CameraState;

/**
 * Stands in for the Mapbox Maps camera animation plugin's animator of the camera's pitch.
 */
public final class PitchAnimator extends AnimatorListenerHolder {
    public PitchAnimator(String owner, Double... targets) {
        super(CameraEvaluators.DOUBLE, owner, (Object[]) targets);
    }

    @Override
    public CameraProperty animatorType() {
        return CameraProperty.PITCH;
    }

    @Override
    protected Object currentValue(CameraState state) {
        return state.getPitch();
    }
}
