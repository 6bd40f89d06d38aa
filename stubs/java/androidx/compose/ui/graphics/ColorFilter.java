package androidx.compose.ui.graphics;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ColorFilter (ui): the members its callers use, plain (nothing is drawn or measured). */
public class ColorFilter {
    /** The colour it tints with. */
    public final long color;

    public ColorFilter(long color) {
        this.color = color;
    }

    /** Companion: a tint(color). */
    public static final class Companion {
        public static ColorFilter a(long color) {
            return new ColorFilter(color);
        }

        private Companion() {
        }
    }
}
