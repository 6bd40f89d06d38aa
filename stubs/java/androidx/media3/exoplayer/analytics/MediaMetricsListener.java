// Stand-in for Media3's MediaMetricsListener (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.exoplayer.analytics;

public class MediaMetricsListener {

    public Object h;

    public Object i;

    public Object c;

    public Object v;

    public Object l;

    public android.media.metrics.PlaybackSession d;
}
