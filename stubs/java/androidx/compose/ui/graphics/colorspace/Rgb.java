package androidx.compose.ui.graphics.colorspace;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Rgb (ui): the members its callers use, plain (nothing is drawn or measured). */
public class Rgb {
    public Object e;
    public Object f;
    public Object k;
    public Object n;
}
