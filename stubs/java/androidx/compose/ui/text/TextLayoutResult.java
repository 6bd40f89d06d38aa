package androidx.compose.ui.text;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextLayoutResult (ui): the members its callers use, plain (nothing is drawn or measured). */
public class TextLayoutResult {
    public androidx.compose.ui.text.MultiParagraph b;
    public float f(int p0) {
        return 0;
    }
    public float g(int p0) {
        return 0;
    }
}
