// Stand-in for CameraX's DualSurfaceProcessor (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.processing.concurrent;

public class DualSurfaceProcessor implements android.graphics.SurfaceTexture.OnFrameAvailableListener {

    public final java.util.Map h = new java.util.HashMap();

    public androidx.camera.core.processing.OpenGlRenderer a = new androidx.camera.core.processing.OpenGlRenderer();

    public android.graphics.SurfaceTexture i;

    public int e;

    public java.util.concurrent.Executor c = Runnable::run;

    public android.os.Handler d;

    public android.graphics.SurfaceTexture j;

    public void c() {
    }

    /** Runs the task on the processor's GL thread, or the fallback when the processor is released. */
    public void d(Runnable task, Runnable fallback) {
        task.run();
    }

    public void onFrameAvailable(android.graphics.SurfaceTexture texture) {
    }
    /** Released. */
    public boolean f;
}
