package androidx.compose.ui.geometry;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Offset (ui): the members its callers use, plain (nothing is drawn or measured). */
public class Offset {
    public static long a;
    public Offset(long p0) {
    }

    public Offset(Object p0) {
    }

    public Offset() {
    }

    public static boolean b(long p0, long p1) {
        return false;
    }

    public static <T> T f(long p0, long p1) {
        return null;
    }

}
