package androidx.compose.ui.text.style;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TextGeometricTransform (ui): the members its callers use, plain (nothing is drawn or measured). */
public class TextGeometricTransform {
    /** Horizontal scale ({@code a}) and skew ({@code b}). */
    public float a;
    public float b;
}
