package androidx.compose.ui.text;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's MultiParagraphKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class MultiParagraphKt {
    public static <T> T b(int p0, Object p1) {
        return null;
    }

}
