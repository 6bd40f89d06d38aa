// Stand-in for Media3's DefaultMediaSourceFactory (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.exoplayer.source;

public class DefaultMediaSourceFactory {

    public static Object f(Class a0, Object a1) {
        return null;
    }
}
