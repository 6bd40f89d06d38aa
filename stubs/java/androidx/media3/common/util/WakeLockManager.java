// Stand-in for Media3's WakeLockManager (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.common.util;

public class WakeLockManager {

    public Object a;
}
