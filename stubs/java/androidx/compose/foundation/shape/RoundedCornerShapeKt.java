package androidx.compose.foundation.shape;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's RoundedCornerShapeKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class RoundedCornerShapeKt {
    public static androidx.compose.foundation.shape.RoundedCornerShape a;
    public static <T> T a(float p0) {
        return null;
    }

    public static <T> T a(int p0) {
        return null;
    }

    public static <T> T b(float p0, float p1, float p2, float p3) {
        return null;
    }

}
