// Stand-in for CameraX's CapturePipelineImpl (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.impl;

public class CapturePipelineImpl {

    /** The use case camera state, handed on lazily. */
    public java.util.function.Supplier<Object> h = () -> null;

    public Object n;
}
