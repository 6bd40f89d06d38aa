// Stand-in for CameraX's AsyncFunction: only the members the app's code uses.
package androidx.camera.core.impl.utils.futures;

public interface AsyncFunction<I, O> {
    com.google.common.util.concurrent.ListenableFuture<O> apply(I input) throws Exception;
}
