package androidx.compose.ui.unit;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's DpSize (ui): the members its callers use, plain (nothing is drawn or measured). */
public class DpSize {
    public static <T> T a(long p0) {
        return null;
    }

    public static <T> T b(long p0) {
        return null;
    }

}
