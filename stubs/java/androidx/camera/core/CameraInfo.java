// Stand-in for CameraX's CameraInfo (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class CameraInfo {

    public final CameraStateData cameraState = new CameraStateData();

    public CameraStateData getCameraState() {
        return cameraState;
    }

    /** The camera's state as observers see it (a LiveData): observe (observeForever) and stop observing (removeObserver). */
    public static class CameraStateData {
        public final java.util.ArrayList<Object> observers = new java.util.ArrayList<>();

        public void observeForever(Object observer) {
            observers.add(observer);
        }

        public void removeObserver(Object observer) {
            observers.remove(observer);
        }

        /** The current state: the stand-in camera is open. */
        public CameraState getValue() {
            return new CameraState(CameraState.Type.OPEN);
        }
    }

    public boolean isFocusMeteringSupported(androidx.camera.core.FocusMeteringAction a0) {
        return false;
    }

    public boolean d() {
        return false;
    }

    /** The camera's implementation: the stand-in is neither camera2 proper nor its legacy mode. */
    public String getImplementationType() {
        return "stand-in";
    }
}
