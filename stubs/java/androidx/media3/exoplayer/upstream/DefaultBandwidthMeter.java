// Stand-in for Media3's DefaultBandwidthMeter (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.exoplayer.upstream;

public class DefaultBandwidthMeter {
    public static class Builder {
    }

    public static Object p;

    public static Object v;
}
