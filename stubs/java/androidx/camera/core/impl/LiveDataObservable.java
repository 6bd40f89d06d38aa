// Stand-in for CameraX's LiveDataObservable (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl;

public class LiveDataObservable<T> {

    public final Data a = new Data();

    /** The observed value, read with d(). */
    public static class Data {
        public Object value;

        public Object d() {
            return value;
        }
    }

    public static class Result<T> {
        public T a;
    }
}
