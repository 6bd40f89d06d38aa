package androidx.compose.foundation.lazy;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazyListScrollPosition (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LazyListScrollPosition {
    public int a() {
        return 0;
    }

    public int b() {
        return 0;
    }

}
