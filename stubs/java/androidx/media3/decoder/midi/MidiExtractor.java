// Stand-in for Media3's MidiExtractor (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.decoder.midi;

public class MidiExtractor {
}
