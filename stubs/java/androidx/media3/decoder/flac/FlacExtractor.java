// Stand-in for Media3's FlacExtractor (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.decoder.flac;

public class FlacExtractor {
}
