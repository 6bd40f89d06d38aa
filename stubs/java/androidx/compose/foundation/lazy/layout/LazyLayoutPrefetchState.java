package androidx.compose.foundation.lazy.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LazyLayoutPrefetchState (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class LazyLayoutPrefetchState {
    /** The prefetch handle provider the layout installs. */
    public PrefetchHandleProvider c;

    /** The placeables a prefetch measured: b() their count, c(i) the packed size of one. */
    public static class PrefetchResultScope {
        public int b() {
            return 0;
        }

        public long c(int index) {
            return 0L;
        }
    }
}
