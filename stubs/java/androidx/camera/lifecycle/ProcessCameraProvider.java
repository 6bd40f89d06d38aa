// Stand-in for CameraX's ProcessCameraProvider (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.lifecycle;

public class ProcessCameraProvider {

    public static Object b;

    public static Object a;

    public void b() {
    }

    /** bindToLifecycle: the use cases are bound to a stand-in camera. */
    public androidx.camera.core.Camera bindToLifecycle(Object a0, androidx.camera.core.CameraSelector a1, androidx.camera.core.Preview a2, androidx.camera.core.ImageAnalysis a3, androidx.camera.core.ImageCapture a4) {
        return new androidx.camera.core.Camera();
    }

    /** The process's provider, ready at once. */
    public static com.google.common.util.concurrent.ListenableFuture<ProcessCameraProvider> getInstance(android.content.Context context) {
        return com.google.common.util.concurrent.Futures.immediateFuture(new ProcessCameraProvider());
    }
}
