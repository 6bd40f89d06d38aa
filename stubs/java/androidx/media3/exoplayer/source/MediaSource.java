// Stand-in for Media3's MediaSource (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.exoplayer.source;

public class MediaSource {
    public static class Factory {
    }

    public static class MediaPeriodId {
    }

    public static interface MediaSourceCaller {
        void a(BaseMediaSource source, androidx.media3.common.Timeline timeline);
    }
}
