package androidx.compose.ui.unit;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's IntOffset (ui): the members its callers use, plain (nothing is drawn or measured). */
public class IntOffset {
    public static Object a;
    public IntOffset(long p0) {
    }
    public static <T> T d(long p0, long p1) {
        return null;
    }

}
