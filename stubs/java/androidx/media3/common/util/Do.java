// Stand-in for Media3's Do (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.common.util;

public class Do implements Runnable {
    public Do(int kind, Object target, Object arg) {
    }

    public void run() {
    }
}
