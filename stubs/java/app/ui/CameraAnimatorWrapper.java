// Stand-in for the Mapbox navigation camera's transition (the animators it builds through the camera
// plugin's animation listener); it only holds the listener: nothing animates.
package app.ui;

import app.map.animation.CameraAnimationListener;

public final class CameraAnimatorWrapper {
    public final CameraAnimationListener listener;

    public CameraAnimatorWrapper(CameraAnimationListener listener) {
        this.listener = listener;
    }
}
