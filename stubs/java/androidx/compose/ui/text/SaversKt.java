package androidx.compose.ui.text;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SaversKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class SaversKt {
    /** The savers of the text classes (AnnotatedString, ranges, link styles, colours, text units, offsets, locales, line height parts). */
    public static Object a, b, i, p, v, w, x, z, B, C, D;

    /** Saves a value with a saver: here the value is its own saved form. */
    public static Object a(Object value, Object saver, Object scope) {
        return value;
    }
}
