package androidx.compose.material3;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ButtonColors (material3): the members its callers use, plain (nothing is drawn or measured). */
public class ButtonColors {
    public long a;
    public long b;
    public Object d;
    public ButtonColors(long p0, long p1, long p2, long p3) {
    }

    public ButtonColors() {
    }

    public static <T> T a(Object p0, long p1, long p2, long p3, int p4) {
        return null;
    }

}
