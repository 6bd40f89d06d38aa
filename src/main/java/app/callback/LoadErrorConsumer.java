/*
 * Carries one load-error event to listeners. The constructor captures the dispatcher, load info,
 * media data, exception and fatal flag, and accept replays them into one listener's onLoadError
 * for each call.
 */
package app.callback;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.io.IOException;

public final class LoadErrorConsumer implements Consumer {
    public final MediaSourceEventListener.EventDispatcher eventDispatcher;
    public final IOException exception;
    public final boolean fatal;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public LoadErrorConsumer(MediaSourceEventListener.EventDispatcher eventDispatcher, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean fatal) {
        this.eventDispatcher = eventDispatcher;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.exception = iOException;
        this.fatal = fatal;
    }

    /**
     * The argument is cast to MediaSourceEventListener, so any other object throws
     * ClassCastException. The two dispatcher fields are read when accept runs, not when the
     * consumer is built.
     */
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        ((MediaSourceEventListener) obj).onLoadError(this.eventDispatcher.a, this.eventDispatcher.b, this.loadEventInfo, this.mediaLoadData, this.exception, this.fatal);
    }
}
