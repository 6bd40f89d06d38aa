package androidx.compose.foundation.text.selection;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SelectionAdjustment (foundation): the members its callers use, plain (nothing is drawn or measured). */
public class SelectionAdjustment {
    public static final Companion Companion = new Companion();

    /** The adjustments by name; e is the one a dragged handle uses. */
    public static final class Companion {
        public final SelectionAdjustment e = new SelectionAdjustment();
    }
}
