// Stand-in for Media3's TsExtractor (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.extractor.ts;

public class TsExtractor {

    public static final int MODE_SINGLE_PMT = 1;
}
