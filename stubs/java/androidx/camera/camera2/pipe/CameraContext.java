// Stand-in for CameraX's CameraContext (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.pipe;

public interface CameraContext {
}
