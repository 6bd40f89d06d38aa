package androidx.compose.ui.geometry;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Size (ui): the members its callers use, plain (nothing is drawn or measured). */
public class Size {
    public long a;
    public Size(long p0) {
    }

    public Size() {
    }

    public static boolean a(long p0, long p1) {
        return false;
    }

}
