// Stand-in for CameraX's If (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class If implements Runnable {
    private final Object completer;

    /** CameraX's initialisation step (kind, start time, context, CameraX, completer, executor): the stand-in has no camera to set up, so it completes at once. */
    public If(int kind, long startTime, android.content.Context context, CameraX cameraX, Object completer, java.util.concurrent.Executor executor) {
        this.completer = completer;
    }

    @Override
    public void run() {
        if (completer instanceof androidx.concurrent.futures.CallbackToFutureAdapter.Completer) {
            ((androidx.concurrent.futures.CallbackToFutureAdapter.Completer) completer).set(null);
        }
    }

    public static Object CueEncoder;
}
