// Stand-in for Media3's LoudnessCodecController (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.exoplayer.mediacodec;

public class LoudnessCodecController {
    public static interface LoudnessParameterUpdateListener {
    }
}
