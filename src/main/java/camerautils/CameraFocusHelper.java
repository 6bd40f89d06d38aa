package camerautils;

import androidx.camera.core.Camera;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Focuses the in-app camera on the middle of the preview: the periodic refocus of legacy cameras
 * (autoFocusOnly) sets the focus alone, a focus before a capture also meters exposure and white
 * balance there.
 */
public final class CameraFocusHelper {
    private CameraFocusHelper() {
    }

    /** The future completes with the FocusMeteringResult. */
    public static ListenableFuture startFocus(Camera camera, boolean autoFocusOnly) {
        MeteringPoint centre = new MeteringPoint(0.5f, 0.5f, 0.15f, null);
        // Metering modes: 1 focus, 2 exposure, 4 white balance.
        FocusMeteringAction action = new FocusMeteringAction(new FocusMeteringAction.Builder(centre, autoFocusOnly ? 1 : 7));
        return camera.getCameraControl().startFocusAndMetering(action);
    }
}
