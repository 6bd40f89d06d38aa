// Stand-in for AndroidX's ProcessLifecycleOwner (lifecycle-process, served only as an AAR): the app's
// lifecycle as one owner, with the counters its delayed pause reads. Only the members the app's code uses.
package androidx.lifecycle;

public class ProcessLifecycleOwner implements LifecycleOwner {
    /** Started activities. */
    public int a;
    /** Resumed activities. */
    public int b;
    /** ON_PAUSE was sent. */
    public boolean c = true;
    /** ON_STOP was sent. */
    public boolean d = true;
    public final LifecycleRegistry f = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return f;
    }
}
