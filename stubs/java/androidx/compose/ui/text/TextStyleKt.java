package androidx.compose.ui.text;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextStyleKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class TextStyleKt {
    public static <T> T a(Object p0, Object p1) {
        return null;
    }

}
