package androidx.compose.foundation.text.input.internal;

// Plain stand-in: members as its callers use them.
/** Stand-in for Compose's ChangeTracker (a text edit's change list): no changes are kept here, so clearing has nothing to do. */
public final class ChangeTracker {
    /** clearChanges. */
    public void b() {
    }
}
