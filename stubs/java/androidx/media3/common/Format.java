// Stand-in for Media3's Format (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.common;

public class Format {
    public static class Builder {
    }

    public Format() {
    }

    /** A format built from the builder's current state. */
    public Format(Builder builder) {
    }

    public static Object R;

    public Object t;
    /** The bitrate. */
    public int j;
}
