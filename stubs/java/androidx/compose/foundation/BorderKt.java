package androidx.compose.foundation;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's BorderKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class BorderKt {
    public static <T> T a(float p0, long p1) {
        return null;
    }

}
