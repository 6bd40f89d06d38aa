package androidx.compose.ui.text;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ParagraphInfo (ui): the members its callers use, plain (nothing is drawn or measured). */
public class ParagraphInfo {
    public Object a;
    public Object d;
}
