package androidx.compose.ui.graphics;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ColorFilter (ui): the members its callers use, plain (nothing is drawn or measured). */
public class ColorFilter {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** A tint of the given packed colour. */
        public BlendModeColorFilter a(long color) {
            return new BlendModeColorFilter();
        }
    }
}
