package androidx.compose.ui.text.input;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's OffsetMapping (ui): the members its callers use, plain (nothing is drawn or measured). */
public class OffsetMapping {
    /** The offset in the shown text of an offset in the original: the same here (no transformation). */
    public int b(int p0) {
        return p0;
    }

}
