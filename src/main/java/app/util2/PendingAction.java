package app.util2;

/**
 * An action held back until the user taps to confirm it (RequestViews.pending, run by ClickHandler 15).
 */
public interface PendingAction {
    void run();
}
