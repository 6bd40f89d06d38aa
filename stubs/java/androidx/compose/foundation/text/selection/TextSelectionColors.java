package androidx.compose.foundation.text.selection;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextSelectionColors (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class TextSelectionColors {
    public static long a;
    public TextSelectionColors(long p0, long p1) {
    }

    public TextSelectionColors() {
    }

}
