package androidx.compose.foundation.lazy.grid;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazyGridSpanLayoutProvider (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LazyGridSpanLayoutProvider {
    public Object c(int p0) {
        return null;
    }

}
