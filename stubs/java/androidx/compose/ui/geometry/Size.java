package androidx.compose.ui.geometry;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Size (ui): the members its callers use, plain (nothing is drawn or measured). */
public class Size {
    public long a;
    public Size(long p0) {
        a = p0;
    }

    /** Width in the upper 32 bits, height in the lower (as float bits). */
    public float getWidth() {
        return Float.intBitsToFloat((int) (a >> 32));
    }

    public float getHeight() {
        return Float.intBitsToFloat((int) a);
    }

    public Size() {
    }

    public static boolean a(long p0, long p1) {
        return false;
    }

}
