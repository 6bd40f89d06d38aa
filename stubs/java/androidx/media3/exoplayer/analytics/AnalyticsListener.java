// Stand-in for Media3's AnalyticsListener (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.exoplayer.analytics;

public interface AnalyticsListener {
    public class EventTime {
    }
}
