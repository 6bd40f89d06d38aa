// Stand-in for Media3's FlvExtractor (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.extractor.flv;

public class FlvExtractor {
}
