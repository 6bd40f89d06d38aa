// Stand-in for Media3's Cue (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.common.text;

public class Cue {

    public Object r;
}
