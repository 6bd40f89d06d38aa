package androidx.compose.foundation.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's OffsetKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class OffsetKt {
    public static <T> T a(float p0, int p1) {
        return null;
    }

}
