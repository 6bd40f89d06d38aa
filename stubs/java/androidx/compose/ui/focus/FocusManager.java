package androidx.compose.ui.focus;

/** Stand-in for Compose's FocusManager (ui): nothing holds focus here, so clearing does nothing. */
public interface FocusManager {
    void clearFocus(boolean force);

    /** clearFocus with its default (not forced). */
    static void a(FocusManager manager) {
        manager.clearFocus(false);
    }
}
