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

    /** Whether a packed size has no area (a side of 0 or less). */
    public static boolean c(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32)) <= 0f || Float.intBitsToFloat((int) packed) <= 0f;
    }

}
