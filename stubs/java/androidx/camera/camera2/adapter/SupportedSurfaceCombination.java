// Stand-in for CameraX's SupportedSurfaceCombination (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.adapter;

public class SupportedSurfaceCombination {
    public static class FeatureSettings {
    }

    public Object a(Object a0, java.util.ArrayList a1, java.util.LinkedHashMap a2, java.util.List a3, java.util.ArrayList a4) {
        return null;
    }
}
