package androidx.compose.foundation.text.selection;

/** Stand-in for Compose's TextSelectionColors (foundation): a handle colour, b selection background. */
public final class TextSelectionColors {
    public final long a;
    public final long b;

    public TextSelectionColors(long handleColor, long backgroundColor) {
        this.a = handleColor;
        this.b = backgroundColor;
    }
}
