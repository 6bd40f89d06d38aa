/*
 * Relays each source-info callback from a media source to the composite source given at
 * construction. It calls that source's v method with the stored argument, the reporting source and
 * the new timeline, in that order.
 */
package app.callback;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.MediaSource;

public final class SourceInfoCaller implements MediaSource.MediaSourceCaller {
    public final CompositeMediaSource mediaSource;

    public final Object sourceArg;

    public SourceInfoCaller(CompositeMediaSource compositeMediaSource, Object sourceArg) {
        this.mediaSource = compositeMediaSource;
        this.sourceArg = sourceArg;
    }

    @Override // androidx.media3.exoplayer.source.MediaSource.MediaSourceCaller
    public final void a(BaseMediaSource baseMediaSource, Timeline timeline) {
        this.mediaSource.v(this.sourceArg, baseMediaSource, timeline);
    }
}
