package androidx.compose.ui.graphics.colorspace;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ColorSpaces (ui): the members its callers use, plain (nothing is drawn or measured). */
public class ColorSpaces {
    public static float[] a;
    public static Object c;
    public static Object d;
    public static double a(Object p0, double p1) {
        return p1;
    }

    public static double b(Object p0, double p1) {
        return p1;
    }

    public static double c(Object p0, double p1) {
        return p1;
    }

    public static double d(Object p0, double p1) {
        return p1;
    }

}
