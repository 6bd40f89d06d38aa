package androidx.compose.material3;

/** Stand-in for Compose's CheckboxColors (material3): the box, border and check colours by state, in the order given. Nothing is drawn with them here. */
public final class CheckboxColors {
    public final long a;
    public final long b;
    public final long c_3;
    public final long d;
    public final long e;
    public final long f;
    public final long g;
    public final long h;
    public final long i;
    public final long j;
    public final long k;
    public final long l;

    public CheckboxColors(long a, long b, long c_3, long d, long e, long f, long g, long h, long i, long j, long k, long l) {
        this.a = a;
        this.b = b;
        this.c_3 = c_3;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
    }
}
