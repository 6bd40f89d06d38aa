// Stand-in for Media3's AudioAttributes: only the members the app's code calls.
package androidx.media3.common;

public class AudioAttributes {
    public static class Builder {
        public int a;
        public int b;
    }

    public final int contentType;
    public final int usage;

    public AudioAttributes(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }
}
