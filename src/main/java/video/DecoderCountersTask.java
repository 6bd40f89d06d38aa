/*
 * Runnable that hands a DecoderCounters object to the video renderer listener behind a Media3
 * dispatcher. Kind 0 calls the listener's q, while any other kind first takes and releases the
 * counters' monitor and then calls u.
 */
package video;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class DecoderCountersTask implements Runnable {

    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;
    public final int kind;

    public DecoderCountersTask(VideoRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int kind) {

        this.kind = kind;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VideoRendererEventListener videoRendererEventListener = this.dispatcher.b;
                String utilString = Util.a;
                videoRendererEventListener.q(this.counters);
                break;
            default:
                DecoderCounters decoderCounters = this.counters;
                // The empty synchronized block waits for any thread holding the counters' lock.
                // Under the Java memory model, it also makes that thread's earlier writes visible
                // before the listener reads them.
                synchronized (decoderCounters) {
                }
                VideoRendererEventListener videoRendererEventListener2 = this.dispatcher.b;
                String otherUtilString = Util.a;
                videoRendererEventListener2.u(this.counters);
                break;
        }
    }
}
