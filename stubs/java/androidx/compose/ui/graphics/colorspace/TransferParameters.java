package androidx.compose.ui.graphics.colorspace;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's TransferParameters (ui): the members its callers use, plain (nothing is drawn or measured). */
public class TransferParameters {
    public double a;
    public double b;
    public double c;
    public double d;
    public double e;
    public double f;
    public double g;
}
