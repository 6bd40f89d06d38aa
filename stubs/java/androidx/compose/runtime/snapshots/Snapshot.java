package androidx.compose.runtime.snapshots;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Snapshot (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class Snapshot {
    /** The snapshot system's entry points; the stand-in keeps no snapshots, so there is no current one. */
    public static class Companion {
        public static Snapshot a() {
            return null;
        }

        public static Snapshot b(Snapshot current) {
            return null;
        }

        public static void e(Snapshot previous, Snapshot current, Object readObserver) {
        }

        public static <T> T d(Object applyObserver) {
            return null;
        }

        public static MutableSnapshot g(Object readObserver, Object writeObserver) {
            return new MutableSnapshot();
        }
    }
    public <T> T e() {
        return null;
    }

    public static void q(Object p0) {
    }

}
