package androidx.compose.ui.text.style;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Hyphens (ui): the members its callers use, plain (nothing is drawn or measured). */
public class Hyphens {
    public int a;
}
