package androidx.compose.foundation.gestures;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ScrollingLogic (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class ScrollingLogic {
    public int j;

    public Object k;
    public float c(Object p0, long p1, int p2) {
        return 0;
    }

    public float d(float p0) {
        return 0;
    }

    public float g(float p0) {
        return 0;
    }

    /** toOffset: the delta as an offset along the scroll axis (packed x and y). */
    public long h(float p0) {
        return 0L;
    }

}
