package androidx.compose.ui.text;

/** Stand-in for Compose's TextRangeKt (ui); {@code a} packs a TextRange(start, end). */
public final class TextRangeKt {
    private TextRangeKt() {
    }

    public static long a(int start, int end) {
        return ((long) start << 32) | (end & 0xffffffffL);
    }
}
