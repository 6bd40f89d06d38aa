// Stand-in for Media3's MediaSourceEventListener (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.exoplayer.source;

public class MediaSourceEventListener {
    /** The window index (a) and media period (b) the events are dispatched for. */
    public static class EventDispatcher {
        public int a;
        public Object b;
    }

    /** A load started (the last argument: its retry count). */
    public void onLoadStarted(int windowIndex, Object mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int retryCount) {
    }

    /** A load completed. */
    public void onLoadCompleted(int windowIndex, Object mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    /** A load was canceled. */
    public void onLoadCanceled(int windowIndex, Object mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    /** A load failed. */
    public void onLoadError(int windowIndex, Object mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, java.io.IOException error, boolean wasCanceled) {
    }

    public void n(int windowIndex, Object mediaPeriodId, MediaLoadData data) {
    }
}
