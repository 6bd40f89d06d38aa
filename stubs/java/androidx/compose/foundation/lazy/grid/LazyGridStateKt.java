package androidx.compose.foundation.lazy.grid;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazyGridStateKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LazyGridStateKt {
    public static <T> T a(androidx.compose.runtime.Composer p0) {
        return null;
    }

}
