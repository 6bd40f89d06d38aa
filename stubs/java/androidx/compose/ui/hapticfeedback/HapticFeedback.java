package androidx.compose.ui.hapticfeedback;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's HapticFeedback (ui): the members its callers use, plain (nothing is drawn or measured). */
public interface HapticFeedback {
    public default void a(int p0) {
    }

}
