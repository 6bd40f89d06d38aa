package androidx.compose.foundation.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's WindowInsets_androidKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class WindowInsets_androidKt {
    public static <T> T a(androidx.compose.runtime.Composer p0) {
        return null;
    }

    public static <T> T b(androidx.compose.runtime.Composer p0) {
        return null;
    }

}
