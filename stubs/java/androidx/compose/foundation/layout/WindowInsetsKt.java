package androidx.compose.foundation.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's WindowInsetsKt (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class WindowInsetsKt {
    public static androidx.compose.foundation.layout.WindowInsets a;
    public static <T> T a(int p0) {
        return null;
    }

    public static float b(Object p0, androidx.compose.runtime.Composer p1) {
        return 0;
    }

    public static float c(Object p0, Object p1) {
        return 0;
    }

    public static <T> T e(Object p0, Object p1) {
        return null;
    }

    public static <T> T e(Object p0, int p1) {
        return null;
    }

    public static <T> T f(Object p0, Object p1) {
        return null;
    }

}
