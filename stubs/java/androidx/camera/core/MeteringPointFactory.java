// Stand-in for CameraX's MeteringPointFactory (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class MeteringPointFactory {

    public androidx.camera.core.MeteringPoint createPoint(float a0, float a1) {
        return null;
    }

    public android.graphics.PointF a(float a0, float a1) {
        return null;
    }

    public Object a;
}
