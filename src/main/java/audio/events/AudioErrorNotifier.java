/*
 * Runnable that passes one Exception to the audio renderer listener held in an EventDispatcher's
 * field b, choosing the listener method by kind. The listener is looked up when run executes, not
 * at construction.
 */
package audio.events;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioErrorNotifier implements Runnable {
    /**
     * 0 selects x and any other value selects t. The error object is handed over as is.
     */
    public final int kind;
    public final Exception error;
    public final AudioRendererEventListener.EventDispatcher dispatcher;

    /**
     * The argument order is dispatcher, error, kind, which differs from the field order.
     */
    public AudioErrorNotifier(AudioRendererEventListener.EventDispatcher eventDispatcher, Exception error, int kind) {
        this.kind = kind;
        this.dispatcher = eventDispatcher;
        this.error = error;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Exception exc = this.error;
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        switch (i) {
            case 0:
                AudioRendererEventListener audioRendererEventListener = eventDispatcher.b;
                String str = Util.a;
                audioRendererEventListener.x(exc);
                return;
            default:
                AudioRendererEventListener audioRendererEventListener2 = eventDispatcher.b;
                String str2 = Util.a;
                audioRendererEventListener2.t(exc);
                return;
        }
    }
}
