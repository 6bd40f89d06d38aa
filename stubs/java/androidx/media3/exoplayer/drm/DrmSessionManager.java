// Stand-in for Media3's DrmSessionManager (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.exoplayer.drm;

public class DrmSessionManager {
    public static interface DrmSessionReference {
    }
}
