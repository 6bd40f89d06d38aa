package androidx.compose.material3;

/** Stand-in for Compose's MenuItemColors (material3): text, leading and trailing icon colours, then their disabled ones, in that order. Nothing is drawn with them here. */
public final class MenuItemColors {
    public final long a;
    public final long b;
    public final long c_3;
    public final long d;
    public final long e;
    public final long f;

    public MenuItemColors(long a, long b, long c_3, long d, long e, long f) {
        this.a = a;
        this.b = b;
        this.c_3 = c_3;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
