package androidx.compose.ui.text;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextMeasurer (ui): the members its callers use, plain (nothing is drawn or measured). */
public class TextMeasurer {
    public static <T> T a(Object p0, Object p1, Object p2, Object p3, int p4) {
        return null;
    }

}
