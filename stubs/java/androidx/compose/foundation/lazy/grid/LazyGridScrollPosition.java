package androidx.compose.foundation.lazy.grid;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazyGridScrollPosition (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LazyGridScrollPosition {
    public int a() {
        return 0;
    }

    public int b() {
        return 0;
    }

}
