// Stand-in for CameraX's CameraX (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core;

public class CameraX {

    public static Object b;

    public static Object a_4;

    public static Object c() {
        return null;
    }

    public static void f() {
    }

    public static androidx.camera.core.CameraXConfig.Provider b(Object a0) {
        return null;
    }

    public static void d(Object a0) {
    }

    public Object n;

    public Object o;

    public Object a;

    public java.util.concurrent.Executor d = Runnable::run;

    public Object g;

    public Object f;
}
