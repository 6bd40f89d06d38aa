package androidx.compose.ui.text;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextMeasurerHelperKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class TextMeasurerHelperKt {
    public static <T> T a(androidx.compose.runtime.Composer p0) {
        return null;
    }

}
