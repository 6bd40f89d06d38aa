/*
 * AudioOutputProvider.Listener that keeps a final reference to the DefaultAudioSink given to its
 * constructor.
 */
package audio.events;

import androidx.media3.exoplayer.audio.AudioOutputProvider;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

public final class OutputListener implements AudioOutputProvider.Listener {
    public final DefaultAudioSink sink;

    public OutputListener(DefaultAudioSink defaultAudioSink) {
        this.sink = defaultAudioSink;
    }
}
