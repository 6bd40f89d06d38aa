// Stand-in for Media3's ExoPlayer: a player that decodes nothing (see BasePlayer); it reports ready, then ended.
package androidx.media3.exoplayer;

public class ExoPlayer extends androidx.media3.common.BasePlayer {
    public static class Builder {
        // A builder flag the bundled media internals read
        public static int A;

        private final android.content.Context context;

        public Builder(android.content.Context context) {
            this.context = context;
        }

        public ExoPlayer build() {
            return new ExoPlayer(context);
        }
    }

    private androidx.media3.common.AudioAttributes audioAttributes;

    public ExoPlayer(android.content.Context context) {
    }

    /** getPlayerError: nothing fails here */
    public ExoPlaybackException getPlayerError() {
        return null;
    }

    public void setAudioAttributes(androidx.media3.common.AudioAttributes attributes, boolean handleAudioFocus) {
        audioAttributes = attributes;
    }
}
