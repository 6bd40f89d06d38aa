package androidx.compose.runtime;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Compose's Recomposer (runtime), reduced to a frame clock: a state write anywhere
 * schedules one pass on the main thread that recomposes every live composition from its root, and
 * tells the listeners that watch state (snapshotFlow). A write made while a pass recomposes (content that
 * writes a state it reads only to measure, as ConstraintLayout's content does) schedules no further pass.
 */
public final class Recomposer {
    private static final CopyOnWriteArrayList<CompositionImpl> compositions = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<Runnable> writeListeners = new CopyOnWriteArrayList<>();
    private static final Runnable FRAME = Recomposer::frame;
    /** As a vsync frame comes after the work already queued (coroutines dispatched beside the write), the pass is queued behind it. */
    private static final Runnable BEFORE_FRAME = () -> Recomposer.handler.post(FRAME);
    private static Handler handler;
    private static boolean composing;

    private Recomposer() {
    }

    static void register(CompositionImpl composition) {
        compositions.add(composition);
    }

    static void unregister(CompositionImpl composition) {
        compositions.remove(composition);
    }

    public static void addWriteListener(Runnable listener) {
        writeListeners.add(listener);
    }

    public static void removeWriteListener(Runnable listener) {
        writeListeners.remove(listener);
    }

    static void stateChanged() {
        for (Runnable listener : writeListeners) {
            listener.run();
        }
        if (composing) {
            return;
        }
        Handler h;
        synchronized (Recomposer.class) {
            if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
                handler = new Handler(Looper.getMainLooper());
            }
            h = handler;
            if (h.hasCallbacks(FRAME) || h.hasCallbacks(BEFORE_FRAME)) {
                return;
            }
            h.post(BEFORE_FRAME);
        }
    }

    private static void frame() {
        composing = true;
        try {
            for (CompositionImpl composition : compositions) {
                composition.recompose();
            }
        } finally {
            composing = false;
        }
    }
}
