package androidx.compose.foundation.internal;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's InlineClassHelperKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class InlineClassHelperKt {
    public static <T> T a(Object p0) {
        return null;
    }

    public static void c(Object p0) {
    }

    public static void d(Object p0) {
    }

}
