// Stand-in for Media3's Mp4Extractor (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.extractor.mp4;

public class Mp4Extractor {

    public static Object G;
}
