package androidx.compose.foundation;

// Plain stand-in: members as its callers use them.
/**
 * Stand-in for Compose's ScrollState (foundation): nothing is laid out, so the position (g, the value) stays 0
 * and b, the viewport size, holds 0.
 */
public class ScrollState implements androidx.compose.foundation.gestures.ScrollableState {
    /** Its scrollable state (a isScrollInProgress): itself, nothing scrolls here. */
    public final androidx.compose.foundation.gestures.ScrollableState g = this;
    public Object b = new androidx.compose.runtime.SnapshotMutableIntStateImpl(0);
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

    public int g() {
        return 0;
    }

}
