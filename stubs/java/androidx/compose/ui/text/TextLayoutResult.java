package androidx.compose.ui.text;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextLayoutResult (ui): the members its callers use, plain (nothing is drawn or measured). */
public class TextLayoutResult {
    public androidx.compose.ui.text.MultiParagraph b;
    /** The laid-out size (plain: nothing is measured, so it is empty). */
    public androidx.compose.ui.unit.IntSize getSize() {
        return new androidx.compose.ui.unit.IntSize(0L);
    }
    public float f(int p0) {
        return 0;
    }
    public float g(int p0) {
        return 0;
    }
}
