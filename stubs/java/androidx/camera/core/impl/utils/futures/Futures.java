// Stand-in for CameraX's Futures (a camera stand-in: no device is opened): only the members the app's code uses.
package androidx.camera.core.impl.utils.futures;

public class Futures {

    public static Object g(Object a0) {
        return null;
    }

    public static void i(boolean a0, com.google.common.util.concurrent.ListenableFuture a1, Object a2, java.util.concurrent.Executor a3) {
    }

    /** A future that fails with the exception. */
    public static <V> com.google.common.util.concurrent.ListenableFuture<V> e(Throwable cause) {
        return com.google.common.util.concurrent.Futures.immediateFailedFuture(cause);
    }

    /** The future itself, so that cancelling the result does not cancel it. */
    public static <V> com.google.common.util.concurrent.ListenableFuture<V> h(com.google.common.util.concurrent.ListenableFuture<V> future) {
        return com.google.common.util.concurrent.Futures.nonCancellationPropagating(future);
    }

    /** Calls back on the executor once the future is done: its value, or what it failed with. */
    public static <V> void addCallback(com.google.common.util.concurrent.ListenableFuture<V> future, FutureCallback<? super V> callback, java.util.concurrent.Executor executor) {
        future.addListener(() -> {
            V value;
            try {
                value = future.get();
            } catch (java.util.concurrent.ExecutionException e) {
                callback.onFailure(e.getCause());
                return;
            } catch (Throwable t) {
                callback.onFailure(t);
                return;
            }
            callback.onSuccess(value);
        }, executor);
    }
}
