// Stand-in for CameraX's HandlerExecutor (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.pipe.core;

/** Runs each task at once on the calling thread (no camera thread behind it). */
public class HandlerExecutor implements java.util.concurrent.Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
