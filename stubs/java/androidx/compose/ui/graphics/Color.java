package androidx.compose.ui.graphics;

/**
 * Stand-in for Compose's Color (ui), held as a long: the sRGB ARGB int in the upper 32 bits;
 * Unspecified has none. Statics: b White, c Black, f Transparent, g Unspecified; b(alpha, color)
 * copies with another alpha, c equals. An instance boxes one value ({@code a}).
 */
public final class Color {
    public static final long b = ColorKt.c(0xFFFFFFFFL);
    public static final long c = ColorKt.c(0xFF000000L);
    public static final long f = ColorKt.c(0x00000000L);
    public static final long g = 16L;
    public static final int h = 0;

    public final long a;

    public Color(long value) {
        this.a = value;
    }

    public static long b(float alpha, long color) {
        int argb = ColorKt.h(color);
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return ColorKt.b((a << 24) | (argb & 0x00FFFFFF));
    }

    public static boolean c(long x, long y) {
        return x == y;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Color && ((Color) other).a == a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(a);
    }

    @Override
    public String toString() {
        return a == g ? "Color.Unspecified" : String.format("Color(#%08X)", ColorKt.h(a));
    }
}
