// Stand-in for Media3's AmrExtractor (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.extractor.amr;

public class AmrExtractor extends androidx.media3.extractor.Extractor {
}
