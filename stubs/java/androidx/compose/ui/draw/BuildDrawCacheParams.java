package androidx.compose.ui.draw;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's BuildDrawCacheParams (ui): the members its callers use, plain (nothing is measured). */
public class BuildDrawCacheParams {
    /** The packed size (width bits high, height bits low): zero, nothing is measured. */
    public long j() {
        return 0L;
    }
}
