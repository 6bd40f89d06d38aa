package androidx.compose.ui.unit;

/** Stand-in for Compose's TextUnitType (ui): Unspecified 0, Sp, Em, as the upper bits of a TextUnit. */
public final class TextUnitType {
    static final long SP = 1L << 32;
    static final long EM = 2L << 32;

    public final long type;
    /** The type under its shortened name. */
    public final long a;

    public TextUnitType(long type) {
        this.type = type;
        this.a = type;
    }

    public static boolean a(long x, long y) {
        return x == y;
    }
}
