package androidx.compose.ui.geometry;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Offset (ui): the members its callers use, plain (nothing is drawn or measured). */
public class Offset {
    /** The packed offset: x in the upper 32 bits, y in the lower (as float bits). */
    public long a;
    public Offset(long p0) {
        a = p0;
    }

    public static final Offset Zero = new Offset(0L);

    public Offset(float x, float y) {
        a = ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    public float getX() {
        return Float.intBitsToFloat((int) (a >> 32));
    }

    public float getY() {
        return Float.intBitsToFloat((int) a);
    }

    public long getPackedValue() {
        return a;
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
