/*
 * Runnable that, when run, reads the window index and media period id from the stored dispatcher
 * and passes both to one of two listener methods chosen by kind.
 */
package drm;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;

public final class DrmEventRunnable implements Runnable {

    public final int kind;
    public final DrmSessionEventListener.EventDispatcher dispatcher;
    public final DrmSessionEventListener listener;

    public DrmEventRunnable(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener listener, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The dispatcher's fields are read when run is called, not when the runnable is
        // constructed.
        int windowIndex;
        MediaSource.MediaPeriodId periodId;
        // Kind 0 calls y; every other value, including negatives, calls o with the same two
        // arguments.
        switch (this.kind) {
            case 0:
                windowIndex = this.dispatcher.windowIndex;
                periodId = this.dispatcher.mediaPeriodId;
                this.listener.y(windowIndex, periodId);
                return;
            default:
                windowIndex = this.dispatcher.windowIndex;
                periodId = this.dispatcher.mediaPeriodId;
                this.listener.o(windowIndex, periodId);
                return;
        }
    }
}
