package app.ui.animation;

import app.map.animation.CameraProperty;

import com.mapbox.maps.CameraState;

/**
 * Stands in for the Mapbox Maps camera animation plugin's animator of the camera's anchor.
 */
public final class AnchorAnimator extends AnimatorListenerHolder {
    public AnchorAnimator(String owner, com.mapbox.maps.ScreenCoordinate... targets) {
        super(CameraEvaluators.SCREEN, owner, (Object[]) targets);
    }

    @Override
    public CameraProperty animatorType() {
        return CameraProperty.ANCHOR;
    }

    @Override
    protected Object currentValue(CameraState state) {
        return null;
    }
}
