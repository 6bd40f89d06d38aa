// Stand-in for Media3's ParsableByteArray (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.common.util;

public class ParsableByteArray {

    public void L(int a0, byte[] a1) {
    }
}
