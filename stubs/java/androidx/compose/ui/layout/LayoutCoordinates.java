package androidx.compose.ui.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LayoutCoordinates (ui): the members its callers use, plain (nothing is drawn or measured). */
public interface LayoutCoordinates {
    public default long J(long p0) {
        return 0;
    }

    /** The size, width in the high and height in the low 32 bits (0: nothing is laid out). */
    public default long a() {
        return 0;
    }

    /** The measured size, packed like {@code a()} (0: nothing is laid out). */
    public default long e() {
        return 0;
    }

}
