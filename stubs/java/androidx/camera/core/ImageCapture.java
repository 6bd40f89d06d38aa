// Stand-in for CameraX's ImageCapture (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class ImageCapture {
    public static class Builder {
    }

    public static class Defaults {
    }

    public static interface OnImageSavedCallback {
    }

    public static class OutputFileOptions {
    }

    public static interface ScreenFlashListener {
    }

    public static Object DEFAULT_CONFIG;

    public void G(int a0) {
    }

    public Object a_4;

    public void H(int a0) {
    }

    public boolean D() {
        return false;
    }

    public void I(Object a0, java.util.concurrent.Executor a1, Object a2) {
    }
}
