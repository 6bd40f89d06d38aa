package helpers;

import androidx.camera.core.Camera;

import xcamera.activities.CameraXActivity;

/**
 * Posted a while after a tap focused the in-app camera: the tapped focus is let go, and a legacy
 * camera's periodic refocus goes on.
 */
public final class FocusResetTask implements Runnable {
    public final CameraXActivity activity;

    public FocusResetTask(CameraXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CameraXActivity activity = this.activity;
        Camera camera = activity.camera;
        if (activity.isFinishing() || camera == null) {
            return;
        }
        camera.getCameraControl().cancelFocusAndMetering();
        activity.focusLocked = false;
        if (activity.legacyCamera) {
            activity.scheduleAutoFocus();
        }
    }
}
