// Stand-in for Media3's AudioCapabilitiesReceiver (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.exoplayer.audio;

public class AudioCapabilitiesReceiver {
    public static interface Listener {
    }
}
