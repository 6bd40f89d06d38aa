// Stand-in for CameraX's CameraState (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class CameraState {
    public enum Type {
        OPEN
    }

    private final Type type;

    public CameraState(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
