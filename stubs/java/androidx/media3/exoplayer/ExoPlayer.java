// Stand-in for Media3's ExoPlayer (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.exoplayer;

public class ExoPlayer {
    public static class Builder {
    }

    public androidx.media3.exoplayer.ExoPlaybackException a() {
        return null;
    }

    public void release() {
    }

    public boolean r() {
        return false;
    }
}
