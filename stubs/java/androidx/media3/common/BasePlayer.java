// Stand-in for Media3's BasePlayer (a player that decodes nothing: prepare makes it ready, playing ends at once): only the members the app's code calls.
package androidx.media3.common;

public abstract class BasePlayer implements Player {
    private final java.util.List<Listener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    protected int state = STATE_IDLE;
    protected boolean playWhenReady;
    protected boolean released;

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void prepare() {
        if (released) return;
        state = STATE_READY;
        if (playWhenReady) playThrough();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (playWhenReady && state == STATE_READY) playThrough();
    }

    // Nothing is decoded: playing starts and ends at once, and the listeners hear both.
    private void playThrough() {
        handler.post(() -> {
            if (released) return;
            for (Listener l : listeners) l.onIsPlayingChanged(true);
            state = STATE_ENDED;
            for (Listener l : listeners) l.onIsPlayingChanged(false);
        });
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public boolean g() {
        return !released;
    }

    /** seekToDefaultPosition */
    public void seekToDefaultPosition() {
        if (state == STATE_ENDED) state = STATE_READY;
    }

    /** Media items after the current one: none here */
    public int c() {
        return 0;
    }

    /** seekToNext */
    public void seekToNext() {
    }

    @Override
    public void release() {
        released = true;
        state = STATE_IDLE;
        listeners.clear();
    }
}
