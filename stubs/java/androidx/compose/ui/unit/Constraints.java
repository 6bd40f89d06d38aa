package androidx.compose.ui.unit;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Constraints (ui): the members its callers use, plain (nothing is drawn or measured). */
public class Constraints {
    public static long a;
    public static <T> T a(int p0, int p1, int p2, int p3, int p4, long p5) {
        return null;
    }

    public static int g(long p0) {
        return 0;
    }

}
