package androidx.compose.ui.text.font;

/** Stand-in for Compose's Font (ui): a font resource and its weight. It is never loaded here. */
public final class Font {
    public final int resId;
    public final FontWeight weight;

    public Font(int resId, FontWeight weight) {
        this.resId = resId;
        this.weight = weight;
    }
}
