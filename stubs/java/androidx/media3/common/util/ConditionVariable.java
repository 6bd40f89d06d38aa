// Stand-in for Media3's ConditionVariable (a player stand-in: nothing is decoded): only the members the app's code uses.
package androidx.media3.common.util;

public class ConditionVariable {

    public synchronized boolean open() {
        notifyAll();
        return true;
    }
}
