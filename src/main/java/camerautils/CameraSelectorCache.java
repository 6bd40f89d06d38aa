package camerautils;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import androidx.camera.core.CameraSelector;

import camera.SizeAreaComparator;

import java.util.ArrayList;

/**
 * What the in-app camera knows of the device's cameras (which: 0 the back one, 1 the front one):
 * the photo sizes each offers and whether it has the HDR scene mode, and its two selectors, each
 * built on its first use and kept for later binds.
 */
public final class CameraSelectorCache {
    public CameraSelector frontSelector;
    public CameraSelector backSelector;

    /** The id of the camera facing that way, null when the device has none. */
    public String findCamera(CameraManager manager, int which) throws CameraAccessException {
        int facing = which == 0 ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT;
        for (String id : manager.getCameraIdList()) {
            Integer lens = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (lens != null && lens == facing) {
                return id;
            }
        }
        return null;
    }

    /**
     * The camera's JPEG sizes from minResolution to maxResolution megapixels (a maximum of 0 or
     * less: no upper limit), smallest first; null when there is no such camera.
     */
    public Size[] getSupportedSizes(int which, CameraManager manager, float minResolution, float maxResolution) throws CameraAccessException {
        String id = findCamera(manager, which);
        if (id == null) {
            return null;
        }
        StreamConfigurationMap map = manager.getCameraCharacteristics(id).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizes = map == null ? null : map.getOutputSizes(ImageFormat.JPEG);
        if (sizes == null) {
            return null;
        }
        ArrayList<Size> kept = new ArrayList<>();
        for (Size size : sizes) {
            float megapixels = (size.getWidth() / 1000f) * (size.getHeight() / 1000f);
            if (megapixels >= minResolution && (maxResolution <= 0 || megapixels <= maxResolution)) {
                kept.add(size);
            }
        }
        kept.sort(SizeAreaComparator.INSTANCE);
        return kept.toArray(new Size[0]);
    }

    /** Whether the camera offers the HDR scene mode (18) that the capture asks for. */
    public boolean supportsSceneMode(CameraManager manager, int which) throws CameraAccessException {
        String id = findCamera(manager, which);
        if (id == null) {
            return false;
        }
        int[] modes = manager.getCameraCharacteristics(id).get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
        if (modes != null) {
            for (int mode : modes) {
                if (mode == CameraCharacteristics.CONTROL_SCENE_MODE_HDR) {
                    return true;
                }
            }
        }
        return false;
    }
}
