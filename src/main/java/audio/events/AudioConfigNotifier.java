/*
 * Runnable that hands one AudioSink$AudioTrackConfig to the audio renderer listener held by an
 * EventDispatcher. Construction captures the dispatcher, the config and a kind. run fetches the
 * listener from the dispatcher's field b only when it executes, then passes the config to the
 * method that kind selects.
 */
package audio.events;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink$AudioTrackConfig;

public final class AudioConfigNotifier implements Runnable {
    /**
     * Kind 0 routes the config to l. Every other value, negatives included, routes it to j.
     */
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final AudioSink$AudioTrackConfig config;

    /**
     * The arguments arrive as dispatcher, config, kind, which is a different order from the field
     * declarations.
     */
    public AudioConfigNotifier(AudioRendererEventListener.EventDispatcher eventDispatcher, AudioSink$AudioTrackConfig audioSink$AudioTrackConfig, int i) {
        this.kind = i;
        this.dispatcher = eventDispatcher;
        this.config = audioSink$AudioTrackConfig;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        AudioSink$AudioTrackConfig audioSink$AudioTrackConfig = this.config;
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        switch (i) {
            case 0:
                AudioRendererEventListener audioRendererEventListener = eventDispatcher.b;
                String str = Util.a;
                audioRendererEventListener.l(audioSink$AudioTrackConfig);
                return;
            default:
                AudioRendererEventListener audioRendererEventListener2 = eventDispatcher.b;
                String str2 = Util.a;
                audioRendererEventListener2.j(audioSink$AudioTrackConfig);
                return;
        }
    }
}
