// Stand-in for CameraX's FocusMeteringResult (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public interface FocusMeteringResult {

    Object a = null;

    /** Whether the focus succeeded. */
    default boolean isFocusSuccessful() {
        return false;
    }
}
