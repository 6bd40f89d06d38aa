package androidx.compose.ui.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ContentScale (ui): the members its callers use, plain (nothing is drawn or measured). */
public class ContentScale {
    /** Companion fields: a Crop. */
    public static final class Companion {
        public static final ContentScale a = new ContentScale();

        private Companion() {
        }
    }
}
