/*
 * Runnable that hands a DecoderCounters object to the audio renderer listener in an
 * EventDispatcher's field b. Kind 0 calls C and every other kind calls p. Both cases read the
 * listener when run executes.
 */
package audio.events;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class DecoderCountersNotifier implements Runnable {
    public final int kind;
    public final DecoderCounters counters;
    public final AudioRendererEventListener.EventDispatcher dispatcher;

    public DecoderCountersNotifier(AudioRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int kind) {
        this.kind = kind;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                DecoderCounters decoderCounters = this.counters;
                // Entering and leaving the counters' monitor waits for any thread holding it. By
                // the Java memory model, this also makes writes done under that lock visible here
                // before C reads the counters. Only kind 0 does this.
                synchronized (decoderCounters) {
                }
                AudioRendererEventListener audioRendererEventListener = eventDispatcher.b;
                String str = Util.a;
                audioRendererEventListener.C(decoderCounters);
                return;
            default:
                AudioRendererEventListener.EventDispatcher eventDispatcher2 = this.dispatcher;
                DecoderCounters decoderCounters2 = this.counters;
                AudioRendererEventListener audioRendererEventListener2 = eventDispatcher2.b;
                String str2 = Util.a;
                audioRendererEventListener2.p(decoderCounters2);
                return;
        }
    }
}
