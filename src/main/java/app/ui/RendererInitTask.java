package app.ui;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Sets up a camera surface processor's renderer for the dynamic range, on the processor's thread, and then completes
 * the caller's future. The camera stand-in has no GL renderer, so the set-up is done at once.
 */
public final class RendererInitTask implements Runnable {
    public final Object processor;
    public final DynamicRange range;
    public final CallbackToFutureAdapter.Completer completer;

    public RendererInitTask(DefaultSurfaceProcessor processor, DynamicRange range, CallbackToFutureAdapter.Completer completer) {
        this.processor = processor;
        this.range = range;
        this.completer = completer;
    }

    public RendererInitTask(DualSurfaceProcessor processor, DynamicRange range, CallbackToFutureAdapter.Completer completer) {
        this.processor = processor;
        this.range = range;
        this.completer = completer;
    }

    @Override
    public void run() {
        completer.set(null);
    }
}
