// Stand-in for CameraX's CameraAppConfig (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.config;

public class CameraAppConfig {
}
