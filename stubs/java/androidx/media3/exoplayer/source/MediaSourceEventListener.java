// Stand-in for Media3's MediaSourceEventListener (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.exoplayer.source;

public class MediaSourceEventListener {
    public static class EventDispatcher {
        public int a;
        public Object b;
    }

    public void n(int windowIndex, Object mediaPeriodId, MediaLoadData data) {
    }
}
