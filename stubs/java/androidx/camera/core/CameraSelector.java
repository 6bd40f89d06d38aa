// Stand-in for CameraX's CameraSelector (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class CameraSelector {
    public static class Builder {
    }
}
