package androidx.compose.ui.text.font;

/** Stand-in for Compose's FontKt (ui); {@code a} is Font(resId, weight). */
public final class FontKt {
    private FontKt() {
    }

    public static Font a(int resId, FontWeight weight) {
        return new Font(resId, weight);
    }
}
