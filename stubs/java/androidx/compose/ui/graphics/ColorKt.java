package androidx.compose.ui.graphics;

/** Stand-in for Compose's ColorKt (ui): b Color(argb int), c Color(argb long), h toArgb. */
public final class ColorKt {
    private ColorKt() {
    }

    public static long b(int argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }

    public static long c(long argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }

    public static int h(long color) {
        return (int) (color >>> 32);
    }
}
