// Stand-in for CameraX's FocusMeteringAction (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class FocusMeteringAction {
    public static class Builder {
    }
}
