/*
 * AudioCapabilitiesReceiver.Listener that keeps a final reference to the
 * AudioTrackAudioOutputProvider passed to its constructor and has no other state.
 */
package audio.events;

import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import androidx.media3.exoplayer.audio.AudioTrackAudioOutputProvider;

public final class CapabilitiesListener implements AudioCapabilitiesReceiver.Listener {
    public final AudioTrackAudioOutputProvider provider;

    public CapabilitiesListener(AudioTrackAudioOutputProvider audioTrackAudioOutputProvider) {
        this.provider = audioTrackAudioOutputProvider;
    }
}
