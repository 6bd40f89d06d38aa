// Stand-in for CameraX's CameraRepository (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class CameraRepository {

    public final Object a = new Object();

    public Object b;

    public Completer d;

    public final java.util.Set c = new java.util.HashSet();

    public Completer e;

    /** The future's completer the repository hands its release result to. */
    public static class Completer {
        public void a(Object value) {
        }
    }
}
