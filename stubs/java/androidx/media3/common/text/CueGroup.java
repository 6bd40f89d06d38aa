// Stand-in for Media3's CueGroup (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.common.text;

public class CueGroup {

    public static Object b;
}
