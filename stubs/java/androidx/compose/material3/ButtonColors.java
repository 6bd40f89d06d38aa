package androidx.compose.material3;

/** Stand-in for Compose's ButtonColors (material3): a container, b content, c_3 disabled container, d disabled content. Nothing is drawn with them here. */
public final class ButtonColors {
    public final long a;
    public final long b;
    public final long c_3;
    public final long d;

    public ButtonColors(long a, long b, long c_3, long d) {
        this.a = a;
        this.b = b;
        this.c_3 = c_3;
        this.d = d;
    }

    /** copy with defaults: the mask marks the colours kept (bit 0 container, 1 content, 2 disabled container). */
    public static ButtonColors a(ButtonColors colors, long container, long content, long disabledContainer, int defaults) {
        return new ButtonColors((defaults & 1) != 0 ? colors.a : container, (defaults & 2) != 0 ? colors.b : content,
                (defaults & 4) != 0 ? colors.c_3 : disabledContainer, colors.d);
    }
}
