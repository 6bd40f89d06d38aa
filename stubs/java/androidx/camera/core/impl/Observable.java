// Stand-in for CameraX's Observable (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class Observable {
    public interface Observer<T> {
        void a(T value);
    }
}
