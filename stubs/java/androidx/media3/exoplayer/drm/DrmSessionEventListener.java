// Stand-in for Media3's DrmSessionEventListener (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.exoplayer.drm;

public class DrmSessionEventListener {
    public static class EventDispatcher {
        public int windowIndex;
        public Object mediaPeriodId;
    }

    /** A DRM session was acquired (window, media period, state); nothing is played here. */
    public void onDrmSessionAcquired(int windowIndex, Object mediaPeriodId, int state) {
    }

    public void y(int a0, Object a1) {
    }

    public void o(int a0, Object a1) {
    }
}
