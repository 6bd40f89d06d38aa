// Stand-in for CameraX's CameraCaptureCallback (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class CameraCaptureCallback {
    /** A capture started (captureConfigId); no capture runs here. */
    public void a(int captureConfigId) {
    }

    /** A capture's processing progressed (captureConfigId, percent); no capture runs here. */
    public void d(int captureConfigId, int progress) {
    }

    /** A capture completed. */
    public void b(int captureConfigId, Object result) {
    }

    /** A capture failed. */
    public void c(int captureConfigId, Object failure) {
    }
}
