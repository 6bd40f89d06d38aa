// Stand-in for CameraX's ImageAnalysis (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class ImageAnalysis {
    public static interface Analyzer {
        default void analyze(ImageProxy image) {
        }
    }

    public static class Builder {
    }

    public static class Defaults {
    }

    public static Object A;

    public Object b;

    public Object a_15;

    public Object a_13;

    public void l() {
    }
}
