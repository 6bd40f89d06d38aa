// Stand-in for Media3's CeaUtil (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.extractor;

public class CeaUtil {

    public static void a(long a0, androidx.media3.common.util.ParsableByteArray a1, Object a2) {
    }
}
