// Stand-in for CameraX's CameraQuirks (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.compat.quirk;

public class CameraQuirks {
    public androidx.camera.camera2.pipe.CameraMetadata a;
    public Object b;

    /** The camera's quirks (none without a device). */
    public androidx.camera.core.impl.Quirks a() {
        return new androidx.camera.core.impl.Quirks();
    }
}
