// Stand-in for Media3's OggExtractor (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.extractor.ogg;

public class OggExtractor extends androidx.media3.extractor.Extractor {
}
