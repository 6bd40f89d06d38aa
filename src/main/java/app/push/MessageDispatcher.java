/*
 * A Handler whose behavior depends on the constructor used. Mode 0 runs on the main looper; for
 * message 9 it removes key arg1 from PendingResults.pendingResults and wakes threads waiting on
 * that array. Mode 1 runs ScheduledEventDispatcher for the DriverService on message 1 and blocks
 * the looper thread until it finishes. Mode 2 redraws a CanvasView, and its message 1 reposts
 * itself, so redrawing repeats while the view is reachable.
 */
package app.push;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import java.lang.ref.WeakReference;

import app.assetcache.ScheduledEventDispatcher;
import map.scale.CanvasView;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import push.PushJobIntentService;
import service.DriverService;

public final class MessageDispatcher extends Handler {
    public final int mode;
    public WeakReference target;

    public MessageDispatcher(PushJobIntentService service, WeakReference ref) {
        super(Looper.getMainLooper());
        mode = 0;
        target = ref;
    }

    public MessageDispatcher(DriverService service, Looper looper) {
        super(looper);
        mode = 1;
        target = service.selfRef;
    }

    public MessageDispatcher(Looper looper) {
        super(looper);
        // target is not assigned here, so it must hold a WeakReference to a CanvasView before the
        // first message arrives.
        mode = 2;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (mode) {
            case 0: {
                PushJobIntentService service = (PushJobIntentService) target.get();
                if (service == null) return;
                int what = msg.what;
                if (what == 9) {
                    int key = msg.arg1;
                    SparseArray cache = PendingResults.pendingResults;
                    // The removal and notifyAll happen under the array's own monitor, which
                    // notifyAll requires, so woken waiters see the key already gone.
                    synchronized (cache) {
                        cache.remove(key);
                        cache.notifyAll();
                    }
                }
                break;
            }
            case 1: {
                if (msg.what == 1) {
                    DriverService target = (DriverService) this.target.get();
                    if (target != null) {
                        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new ScheduledEventDispatcher(0, target).dispatch(continuation));
                    }
                }
                return;
            }
            default:
                msg.getClass();
                CanvasView view = (CanvasView) this.target.get();
                if (view == null) {
                    return;
                }
                switch (msg.what) {
                    case 0:
                        view.invalidate();
                        return;
                    case 1:
                        Canvas c = view.bufferCanvas;
                        if (c == null) {
                            view.invalidate();
                        } else {
                            view.draw(c);
                        }
                        // The loop ends only once the view is collected, because a null view
                        // returns before reaching this repost.
                        sendEmptyMessageDelayed(1, view.getSettings().redrawDelay);
                        return;
                }
                break;
        }
    }
}
