// Stand-in for Media3's ListenerSet (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.common.util;

public class ListenerSet {
    public static interface Event<T> {
        void invoke(T listener);
    }
}
