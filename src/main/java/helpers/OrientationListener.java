package helpers;

import android.content.Context;
import android.view.OrientationEventListener;

import xcamera.activities.CameraXActivity;

/**
 * Follows how the device is held while the in-app camera is open: the controls turn upright
 * (RotateViewsTask) and the photo is taken turned the same way (sensorRotation: 0, 90, -90 or
 * -180 degrees, the turn of the controls).
 */
public final class OrientationListener extends OrientationEventListener {
    public final CameraXActivity activity;

    public OrientationListener(Context context, CameraXActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        // The nearest quarter turn: 0 upright, 90 turned right, 180 upside down, 270 turned left.
        int quarter = ((orientation + 45) / 90) % 4;
        int rotation;
        if (quarter == 1) {
            rotation = -90;
        } else if (quarter == 2) {
            rotation = -180;
        } else if (quarter == 3) {
            rotation = 90;
        } else {
            rotation = 0;
        }
        CameraXActivity activity = this.activity;
        if (rotation == activity.sensorRotation) {
            return;
        }
        activity.sensorRotation = rotation;
        CameraXActivity.CameraViews views = activity.views;
        if (views != null) {
            activity.runOnUiThread(new CameraXActivity.RotateViewsTask(rotation, views));
        }
    }
}
