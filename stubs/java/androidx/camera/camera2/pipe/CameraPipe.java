// Stand-in for CameraX's CameraPipe (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.pipe;

public class CameraPipe {
    public static class CameraInteropConfig {
    }

    public static class Config {
    }

    public static class ThreadConfig {
    }
}
