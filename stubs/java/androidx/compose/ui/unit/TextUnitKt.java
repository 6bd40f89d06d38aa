package androidx.compose.ui.unit;

/** Stand-in for Compose's TextUnitKt (ui): a isUnspecified, c sp(value), d pack(value, type). */
public final class TextUnitKt {
    private TextUnitKt() {
    }

    public static boolean a(long packed) {
        return TextUnit.b(packed) == 0L;
    }

    public static long c(double value) {
        return d((float) value, TextUnitType.SP);
    }

    public static long d(float value, long type) {
        return type | (Float.floatToRawIntBits(value) & 0xffffffffL);
    }
}
