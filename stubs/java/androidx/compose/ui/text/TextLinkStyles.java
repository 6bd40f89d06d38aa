package androidx.compose.ui.text;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextLinkStyles (ui): the members its callers use, plain (nothing is drawn or measured). */
public class TextLinkStyles {
    public TextLinkStyles(Object p0, Object p1, Object p2, Object p3) {
    }

    public TextLinkStyles() {
    }

}
