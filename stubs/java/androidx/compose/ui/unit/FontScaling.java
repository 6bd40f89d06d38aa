package androidx.compose.ui.unit;

/** Stand-in for Compose's FontScaling (ui): what a Density converts between dp and sp; the member its callers use. */
public interface FontScaling {
    /** Dp.toSp (the short name callers use). */
    long C(float dp);
}
