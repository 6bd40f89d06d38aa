/*
 * Replays one finished load to a media source listener, either as a completion or as a
 * cancellation. The constructor stores the dispatcher, load info, media data and a kind selector,
 * and accept forwards them into the matching listener callback.
 */
package app.callback;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class LoadEventConsumer implements Consumer {
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final MediaLoadData data;
    public final LoadEventInfo info;
    /**
     * Only 0 selects onLoadCompleted. Every other value, such as 1 or -1, selects onLoadCanceled.
     */
    public final int kind;

    public LoadEventConsumer(MediaSourceEventListener.EventDispatcher eventDispatcher, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int kind) {
        this.kind = kind;
        this.dispatcher = eventDispatcher;
        this.info = loadEventInfo;
        this.data = mediaLoadData;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        // The cast happens before the switch, so a non-listener argument throws ClassCastException
        // on either branch.
        MediaSourceEventListener mediaSourceEventListener = (MediaSourceEventListener) obj;
        switch (i) {
            case 0:
                MediaSourceEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                mediaSourceEventListener.onLoadCompleted(eventDispatcher.a, eventDispatcher.b, this.info, this.data);
                return;
            default:
                MediaSourceEventListener.EventDispatcher eventDispatcher2 = this.dispatcher;
                mediaSourceEventListener.onLoadCanceled(eventDispatcher2.a, eventDispatcher2.b, this.info, this.data);
                return;
        }
    }
}
