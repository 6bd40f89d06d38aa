package androidx.compose.ui.graphics.colorspace;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ColorSpaces (ui): the members its callers use, plain (nothing is drawn or measured). */
public class ColorSpaces {
    public static Object a;
    public static Object c;
    public static Object d;
    public static <T> T a(Object p0, double p1) {
        return null;
    }

    public static <T> T b(Object p0, double p1) {
        return null;
    }

    public static <T> T c(Object p0, double p1) {
        return null;
    }

    public static <T> T d(Object p0, double p1) {
        return null;
    }

}
