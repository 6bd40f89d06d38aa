// Stand-in for CameraX's ExtensionsManager (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.extensions;

public class ExtensionsManager {
    public static class Companion {
    }
}
