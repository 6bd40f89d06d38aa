// Stand-in for CameraX's CapturePipelineTorchCorrection (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.compat.workaround;

public class CapturePipelineTorchCorrection {

    /** The capture pipeline it corrects, handed on lazily. */
    public java.util.function.Supplier<Object> a = () -> null;
}
