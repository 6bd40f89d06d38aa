// Stand-in for CameraX's ThreadConfigModule (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.pipe.config;

public class ThreadConfigModule {

    /** The Android thread priority of the camera threads. */
    public int d;

    /** The thread settings; its executor is null unless the app supplies one. */
    public ThreadConfig a = new ThreadConfig();

    public static class ThreadConfig {
        public java.util.concurrent.Executor a;
    }
}
