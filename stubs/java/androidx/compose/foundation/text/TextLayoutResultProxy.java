package androidx.compose.foundation.text;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextLayoutResultProxy (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextLayoutResultProxy {
    public androidx.compose.ui.text.TextLayoutResult a;
    public long d(long p0) {
        return p0;
    }
}
