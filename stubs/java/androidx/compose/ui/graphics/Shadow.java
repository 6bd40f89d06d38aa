package androidx.compose.ui.graphics;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's Shadow (ui): the members its callers use, plain (nothing is drawn or measured). */
public class Shadow {
    /** Colour ({@code a}), packed offset ({@code b}) and blur radius ({@code c_3}). */
    public long a;
    public long b;
    public float c_3;
}
