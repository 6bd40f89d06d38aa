package app.ui.animation;

import app.map.animation.CameraProperty;

import com.mapbox.maps.CameraState;

/**
 * Stands in for the Mapbox Maps camera animation plugin's animator of the camera's padding.
 */
public final class PaddingAnimator extends AnimatorListenerHolder {
    public PaddingAnimator(String owner, com.mapbox.maps.EdgeInsets... targets) {
        super(CameraEvaluators.INSETS, owner, (Object[]) targets);
    }

    @Override
    public CameraProperty animatorType() {
        return CameraProperty.PADDING;
    }

    @Override
    protected Object currentValue(CameraState state) {
        return state.getPadding();
    }
}
