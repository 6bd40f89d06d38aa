// Stand-in for Media3's NetworkTypeObserver (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.common.util;

public class NetworkTypeObserver {
    public static interface Listener {
        void onNetworkTypeChanged(int networkType);
    }
}
