// Stand-in for Media3's ProgressiveMediaExtractor (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.exoplayer.source;

public class ProgressiveMediaExtractor {
    public static interface Factory {
    }
}
