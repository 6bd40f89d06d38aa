package androidx.compose.ui.text.font;

/** Stand-in for Compose's FontWeight (ui): e Light, f Normal, g Medium, h Bold (and the readable Normal, Bold). */
public final class FontWeight {
    public static final FontWeight e = new FontWeight(300);
    public static final FontWeight f = new FontWeight(400);
    public static final FontWeight g = new FontWeight(500);
    public static final FontWeight h = new FontWeight(700);
    public static final FontWeight Normal = f;
    public static final FontWeight Bold = h;

    public final int weight;
    /** The weight under its shortened name. */
    public final int a;

    public FontWeight(int weight) {
        this.weight = weight;
        this.a = weight;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FontWeight && ((FontWeight) other).weight == weight;
    }

    @Override
    public int hashCode() {
        return weight;
    }
}
