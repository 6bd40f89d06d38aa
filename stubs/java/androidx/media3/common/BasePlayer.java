// Stand-in for Media3's BasePlayer (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.common;

public class BasePlayer {

    public void G() {
    }

    public boolean c() {
        return false;
    }

    public void h() {
    }
}
