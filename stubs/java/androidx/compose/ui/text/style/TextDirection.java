package androidx.compose.ui.text.style;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextDirection (ui): the members its callers use, plain (nothing is drawn or measured). */
public class TextDirection {
    public int a;
}
