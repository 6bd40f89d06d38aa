// Stand-in for Media3's AudioFocusManager (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.common.audio;

public class AudioFocusManager {
    public static class PlayerControl {
    }

    public Object d;

    public void b(int a0) {
    }

    public Object c;

    public void a() {
    }
}
