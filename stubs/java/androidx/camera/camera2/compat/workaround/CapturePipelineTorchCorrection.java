// Stand-in for CameraX's CapturePipelineTorchCorrection (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.compat.workaround;

public class CapturePipelineTorchCorrection {

    public static Object a;
}
