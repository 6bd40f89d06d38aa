package androidx.compose.ui.semantics;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's SemanticsPropertyReceiver (ui): the members its callers use, plain (nothing is drawn or measured). */
public interface SemanticsPropertyReceiver {
    public default void b(Object p0, Object p1) {
    }

    public default void set(Object p0, Object p1) {
    }

}
