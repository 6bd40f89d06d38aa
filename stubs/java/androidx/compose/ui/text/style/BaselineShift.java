package androidx.compose.ui.text.style;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's BaselineShift (ui): the members its callers use, plain (nothing is drawn or measured). */
public class BaselineShift {
    /** The shift as a fraction of the font size. */
    public float a;
}
