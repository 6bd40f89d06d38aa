/*
 * Declares a final class implementing CameraDeviceSurfaceManager.Provider with an empty body.
 */
package camera3;

import androidx.camera.core.impl.CameraDeviceSurfaceManager;

public final class CameraSurfaceProvider implements CameraDeviceSurfaceManager.Provider {}
