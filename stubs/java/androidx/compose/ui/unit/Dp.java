package androidx.compose.ui.unit;

/**
 * Stand-in for Compose's Dp (ui): a float in dp. Statics: a compare, b equals, c toString. An
 * instance boxes one value.
 */
public final class Dp implements Comparable<Dp> {
    public final float a;

    public Dp(float value) {
        this.a = value;
    }

    public static int a(float x, float y) {
        return Float.compare(x, y);
    }

    public static boolean b(float x, float y) {
        return Float.compare(x, y) == 0;
    }

    public static String c(float value) {
        return Float.isNaN(value) ? "Dp.Unspecified" : value + ".dp";
    }

    @Override
    public int compareTo(Dp other) {
        return Float.compare(a, other.a);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Dp && b(((Dp) other).a, a);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(a);
    }

    @Override
    public String toString() {
        return c(a);
    }
}
