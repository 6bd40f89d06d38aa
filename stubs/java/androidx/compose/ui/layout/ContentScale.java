package androidx.compose.ui.layout;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ContentScale (ui): the members its callers use, plain (nothing is drawn or measured). */
public class ContentScale {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** The scale that fills the bounds (nothing is drawn). */
        public final ContentScale a = new ContentScale();
    }
}
