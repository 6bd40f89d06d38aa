package app.ui;

import app.util2.PendingAction;

/**
 * The views of a request's panel: the progress view and the animation its search pane runs while
 * the request is out (tasks2.TaskRunnable 3), and the action waiting for the user's tap
 * (ClickHandler 15).
 */
public class RequestViews {
    public Object progressView;
    public Object searchPane;
    public PendingAction pending;

    /** Runs the waiting action once: it is cleared first, so a second tap does not repeat it. */
    public void handle(PendingAction action) {
        pending = null;
        action.run();
    }
}
