// Stand-in for Media3's AudioTrackAudioOutput (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.exoplayer.audio;

public class AudioTrackAudioOutput {

    public static Object s;

    public static Object u;

    public static Object t;
}
