// Stand-in for Media3's ExoPlaybackException: only the members the app's code calls.
package androidx.media3.exoplayer;

public class ExoPlaybackException extends androidx.media3.common.PlaybackException {
    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
