package androidx.compose.ui.unit;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's FontScaling (ui): the members its callers use, plain (nothing is drawn or measured). */
public class FontScaling {
    public long C(int p0) {
        return 0;
    }

}
