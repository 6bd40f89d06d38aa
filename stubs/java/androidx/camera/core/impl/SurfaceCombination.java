// Stand-in for CameraX's SurfaceCombination (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class SurfaceCombination {

    public void a(androidx.camera.core.impl.SurfaceConfig a0) {
    }
}
