package androidx.compose.ui.unit;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ConstraintsKt (ui): the members its callers use, plain (nothing is drawn or measured). */
public class ConstraintsKt {
    public static <T> T b(int p0, int p1, int p2) {
        return null;
    }

}
