// Stand-in for Media3's AudioManagerCompat (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.common.audio;

public class AudioManagerCompat {

    public static Object a(android.content.Context a0) {
        return null;
    }

    public static android.media.AudioManager a;
}
