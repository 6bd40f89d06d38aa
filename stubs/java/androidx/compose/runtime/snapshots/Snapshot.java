package androidx.compose.runtime.snapshots;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Snapshot (runtime): the members its callers use, plain (nothing is drawn or measured). */
public class Snapshot {
    public static class Companion {
    }

    public static Object Companion;
    public <T> T e() {
        return null;
    }

    public static void q(Object p0) {
    }

}
