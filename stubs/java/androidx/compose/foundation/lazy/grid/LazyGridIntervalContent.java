package androidx.compose.foundation.lazy.grid;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazyGridIntervalContent (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LazyGridIntervalContent {
    public static Object b;
    public static Object c;
    public LazyGridIntervalContent(Object p0) {
    }

    public LazyGridIntervalContent() {
    }

}
