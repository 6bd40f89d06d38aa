// Stand-in for Media3's AudioSink (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.exoplayer.audio;

public class AudioSink {
}
