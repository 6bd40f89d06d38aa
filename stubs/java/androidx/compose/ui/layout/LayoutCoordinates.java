package androidx.compose.ui.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's LayoutCoordinates (ui): the members its callers use, plain (nothing is drawn or measured). */
public interface LayoutCoordinates {
    public default long J(long p0) {
        return 0;
    }

    public static <T> T e() {
        return null;
    }

}
