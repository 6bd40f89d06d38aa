// Stand-in for CameraX's SurfaceConfig (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class SurfaceConfig {
    public static class Companion {
    }

    public static class ConfigSize {
    }

    public static class ConfigType {
    }

    public static Object e;
}
