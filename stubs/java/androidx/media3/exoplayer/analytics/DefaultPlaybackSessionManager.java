// Stand-in for Media3's DefaultPlaybackSessionManager (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.exoplayer.analytics;

public class DefaultPlaybackSessionManager {

    public static Object i;
}
