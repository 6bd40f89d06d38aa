package androidx.compose.ui.unit;

/**
 * Stand-in for Compose's TextUnit (ui), held as a long: the unit type in the upper 32 bits (see
 * TextUnitType) and the float value's bits in the lower. Statics: c Unspecified, b the unit types;
 * a equals, b type, c value, d toString. An instance boxes one value.
 */
public final class TextUnit {
    public static final long c = 0L;
    public static final TextUnitType[] b = {new TextUnitType(0L), new TextUnitType(TextUnitType.SP),
        new TextUnitType(TextUnitType.EM)};

    public final long a;

    public TextUnit(long packed) {
        this.a = packed;
    }

    public static boolean a(long x, long y) {
        return x == y;
    }

    public static long b(long packed) {
        return packed & 0xff00000000L;
    }

    public static float c(long packed) {
        return Float.intBitsToFloat((int) packed);
    }

    public static String d(long packed) {
        long type = b(packed);
        if (type == TextUnitType.SP) {
            return c(packed) + ".sp";
        }
        if (type == TextUnitType.EM) {
            return c(packed) + ".em";
        }
        return "Unspecified";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextUnit && ((TextUnit) other).a == a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a);
    }

    @Override
    public String toString() {
        return d(a);
    }
}
