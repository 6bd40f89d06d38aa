// Stand-in for Media3's Player (callers' shortened member names kept): only the members the app's code calls.
package androidx.media3.common;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface Listener {
        /** onIsPlayingChanged */
        default void onIsPlayingChanged(boolean isPlaying) {
        }

        /** onPlayerError */
        default void onPlayerError(PlaybackException error) {
        }
    }

    class PositionInfo {
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void prepare();

    /** setPlayWhenReady */
    void setPlayWhenReady(boolean playWhenReady);

    /** getPlaybackState */
    int getPlaybackState();

    /** Whether there is an item to play again */
    boolean g();

    void release();
}
