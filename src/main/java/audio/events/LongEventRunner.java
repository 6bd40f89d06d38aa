/*
 * Runnable that carries one long and one target object and routes the long by kind. Kind 0 goes to
 * the audio renderer listener's onAudioPositionAdvancing, kind 1 to TrackerHandler.handleValue,
 * and any other kind to TrackerWorker.processValue.
 */
package audio.events;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.my.tracker.obfuscated.TrackerHandler;
import com.my.tracker.obfuscated.TrackerWorker;

public final class LongEventRunner implements Runnable {
    public final int kind;
    public final long value;
    /**
     * Its type must match kind (EventDispatcher, TrackerHandler or TrackerWorker), because run
     * casts it unchecked and a mismatch throws ClassCastException.
     */
    public final Object target;

    public LongEventRunner(Object target, long value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        long j = this.value;
        Object obj = this.target;
        switch (i) {
            case 0:
                AudioRendererEventListener audioRendererEventListener = ((AudioRendererEventListener.EventDispatcher) obj).b;
                String str = Util.a;
                audioRendererEventListener.onAudioPositionAdvancing(j);
                return;
            case 1:
                TrackerHandler.handleValue((TrackerHandler) obj, j);
                return;
            default:
                TrackerWorker.processValue((TrackerWorker) obj, j);
                return;
        }
    }
}
