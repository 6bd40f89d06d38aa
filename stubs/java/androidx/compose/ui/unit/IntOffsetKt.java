package androidx.compose.ui.unit;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's IntOffsetKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class IntOffsetKt {
    /** Rounds a packed float offset to a packed int one. */
    public static long b(long offset) {
        return ((long) Math.round(Float.intBitsToFloat((int) (offset >> 32))) << 32)
                | (Math.round(Float.intBitsToFloat((int) offset)) & 0xffffffffL);
    }
}
