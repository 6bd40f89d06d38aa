package androidx.compose.ui.text.input;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's OffsetMapping (ui): the members its callers use, plain (nothing is drawn or measured). */
public class OffsetMapping {
    public int b(int p0) {
        return 0;
    }

}
