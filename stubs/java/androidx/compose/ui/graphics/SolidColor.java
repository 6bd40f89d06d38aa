package androidx.compose.ui.graphics;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SolidColor (ui): the members its callers use, plain (nothing is drawn or measured). */
public class SolidColor {
    public SolidColor(Object p0) {
    }

    public SolidColor(long p0) {
    }

    public SolidColor() {
    }

}
