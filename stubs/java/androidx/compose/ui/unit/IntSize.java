package androidx.compose.ui.unit;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's IntSize (ui): the members its callers use, plain (nothing is drawn or measured). */
public class IntSize {
    /** The packed size: width in the upper 32 bits, height in the lower. */
    public long a;
    public IntSize(Object p0) {
    }

    public IntSize(long p0) {
        a = p0;
    }

    public int getWidth() {
        return (int) (a >> 32);
    }

    public int getHeight() {
        return (int) a;
    }

    public IntSize() {
    }

    public static boolean a(Object p0, long p1) {
        return false;
    }

}
