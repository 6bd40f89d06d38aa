package androidx.compose.ui.text;

/**
 * Stand-in for Compose's TextRange (ui), held as a long: start in the upper 32 bits, end in the
 * lower. Statics: b Zero, c (an int constant callers only pass on), d collapsed, g min, f max.
 * An instance boxes one value ({@code a}).
 */
public final class TextRange {
    public static final TextRange b = new TextRange(0L);
    public static final int c = 0;

    public final long a;

    /** TextRange(start, end). */
    public TextRange(int start, int end) {
        this(TextRangeKt.a(start, end));
    }

    public TextRange(long packed) {
        this.a = packed;
    }

    public static boolean d(long range) {
        return (int) (range >> 32) == (int) range;
    }

    public static int g(long range) {
        return Math.min((int) (range >> 32), (int) range);
    }

    public static int f(long range) {
        return Math.max((int) (range >> 32), (int) range);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextRange && ((TextRange) other).a == a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a);
    }
}
