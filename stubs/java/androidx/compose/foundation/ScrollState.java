package androidx.compose.foundation;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ScrollState (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class ScrollState implements androidx.compose.foundation.gestures.ScrollableState {
    public Object b;
    public ScrollState(int p0) {
    }

    public ScrollState() {
    }

    public boolean a() {
        return false;
    }

    public boolean d() {
        return false;
    }

    public int f() {
        return 0;
    }

    public float g() {
        return 0;
    }

}
