// Stand-in for Media3's Util (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.common.util;

public class Util {

    public static String a;
}
