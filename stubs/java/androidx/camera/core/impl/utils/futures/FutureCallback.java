// Stand-in for CameraX's FutureCallback (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl.utils.futures;

public interface FutureCallback<V> {
    void onSuccess(V result);

    void onFailure(Throwable t);
}
