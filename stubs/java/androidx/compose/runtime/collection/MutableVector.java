package androidx.compose.runtime.collection;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's MutableVector (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class MutableVector {
    /** The items; the first {@code c} are in use. */
    public Object[] a = new Object[0];
    public int c;
    public <T> T k(int p0) {
        return null;
    }

}
