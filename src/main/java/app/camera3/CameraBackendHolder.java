/*
 * Adapts one prebuilt CameraBackend to the CameraBackendFactory interface. Every create call
 * returns that same instance and ignores the CameraContext it is given.
 */
package app.camera3;

import androidx.camera.camera2.pipe.CameraBackend;
import androidx.camera.camera2.pipe.CameraBackendFactory;
import androidx.camera.camera2.pipe.CameraContext;

public final class CameraBackendHolder implements CameraBackendFactory {

    public final CameraBackend backend;

    public CameraBackendHolder(CameraBackend backend) {
        this.backend = backend;
    }

    @Override
    public CameraBackend create(CameraContext cameraContext) {
        return backend;
    }
}
