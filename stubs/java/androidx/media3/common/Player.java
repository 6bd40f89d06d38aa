// Stand-in for Media3's Player (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.common;

public class Player {
    public static interface Listener {
    }

    public static class PositionInfo {
    }

    public boolean g() {
        return false;
    }

    public void prepare() {
    }

    public void n(boolean a0) {
    }
}
