/*
 * Wraps a future of a CameraCapturePipeline for two uses. As an AsyncFunction, it waits for that
 * pipeline and returns the future produced by one of its methods. As a CallbackToFutureAdapter
 * resolver, it ties a completer to the same future.
 */
package camera.pipeline;

import androidx.camera.core.imagecapture.CameraCapturePipeline;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class CapturePipelineFuture implements AsyncFunction, CallbackToFutureAdapter.Resolver {
    public final int mode;
    public final ListenableFuture pipelineFuture;

    public CapturePipelineFuture(int mode, ListenableFuture listenableFuture) {
        this.mode = mode;
        this.pipelineFuture = listenableFuture;
    }

    @Override // androidx.camera.core.impl.utils.futures.AsyncFunction
    public ListenableFuture apply(Object obj) throws InterruptedException, ExecutionException {
        // Mode 1 calls a() on the pipeline and every other mode calls b(); the input is only cast,
        // so its value never changes the result.
        switch (this.mode) {
            case 1:
                CameraCapturePipeline cameraCapturePipeline = (CameraCapturePipeline) obj;
                // get() blocks until pipelineFuture finishes and throws ExecutionException if it
                // failed.
                return ((CameraCapturePipeline) this.pipelineFuture.get()).a();
            default:
                Void input = (Void) obj;
                return ((CameraCapturePipeline) this.pipelineFuture.get()).b();
        }
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Executor executor = CameraXExecutors.a();
        ListenableFuture listenableFuture = this.pipelineFuture;
        Futures.i(false, listenableFuture, completer, executor);
        // The adapter uses the returned string only to describe the future it produces.
        return "nonCancellationPropagating[" + listenableFuture + "]";
    }
}
