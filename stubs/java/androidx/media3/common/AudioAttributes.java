// Stand-in for Media3's AudioAttributes (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.common;

public class AudioAttributes {
    public static class Builder {
    }

    public Object a;
}
