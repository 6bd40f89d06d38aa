// Stand-in for Media3's PlaybackException: only the members the app's code calls.
package androidx.media3.common;

public class PlaybackException extends Exception {
    public PlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
