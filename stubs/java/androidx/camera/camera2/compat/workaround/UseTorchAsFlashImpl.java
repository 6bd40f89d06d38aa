// Stand-in for CameraX's UseTorchAsFlashImpl (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.compat.workaround;

public class UseTorchAsFlashImpl {

    public androidx.camera.camera2.compat.quirk.CameraQuirks a = new androidx.camera.camera2.compat.quirk.CameraQuirks();
}
