package androidx.compose.ui.text.style;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextIndent (ui): the members its callers use, plain (nothing is drawn or measured). */
public class TextIndent {
    /** First-line ({@code a}) and rest-line ({@code b}) indents, packed text units. */
    public long a;
    public long b;
}
