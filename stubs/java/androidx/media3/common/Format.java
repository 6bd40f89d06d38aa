// Stand-in for Media3's Format (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.common;

public class Format {
    public static class Builder {
    }

    public static Object R;

    public Object t;
    /** The bitrate. */
    public int j;
}
