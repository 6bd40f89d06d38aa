/*
 * VideoFrameMetadataListener whose only callback, g, returns at once and ignores both timestamps
 * and both formats.
 */
package video;

import android.media.MediaFormat;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.video.VideoFrameMetadataListener;

public final class NoOpFrameMetadataListener implements VideoFrameMetadataListener {

    @Override
    public final void g(long firstTimestamp, long secondTimestamp, Format format, MediaFormat mediaFormat) {
    }
}
