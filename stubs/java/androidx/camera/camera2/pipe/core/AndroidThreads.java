// Stand-in for CameraX's AndroidThreads (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.camera2.pipe.core;

public class AndroidThreads {

    public static AndroidThreads b = new AndroidThreads();

    /** A thread factory for threads of the given name. */
    public static java.util.concurrent.ThreadFactory b(androidx.camera.camera2.pipe.core.AndroidThreads a0, String a1) {
        return runnable -> new Thread(runnable, a1);
    }

    /** Android thread priorities, lowest first, at which Java priorities 1 to 10 begin. */
    public static int[] a = {19, 16, 13, 10, 0, -2, -4, -5, -6, -8};
}
