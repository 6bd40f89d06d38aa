package helpers;

import androidx.camera.core.Camera;
import androidx.camera.core.ImageCapture;

import xcamera.activities.CameraXActivity;

/**
 * A legacy camera's capture without a locked focus: once the earlier focus is cancelled, the
 * camera focuses and then takes the photo (CameraXActivity.captureWhenFocused).
 */
public final class CaptureTask implements Runnable {
    public final CameraXActivity activity;
    public final ImageCapture capture;
    public final Camera camera;
    public final ImageCapture.OutputFileOptions options;

    public CaptureTask(CameraXActivity activity, ImageCapture capture, Camera camera, ImageCapture.OutputFileOptions options) {
        this.activity = activity;
        this.capture = capture;
        this.camera = camera;
        this.options = options;
    }

    @Override
    public void run() {
        activity.captureWhenFocused(camera, capture, options);
    }
}
