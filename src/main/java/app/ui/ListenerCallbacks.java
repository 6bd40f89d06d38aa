package app.ui;

import java.util.List;

/**
 * Events a listener receives: show, dismiss, clear, error and result.
 */
public interface ListenerCallbacks {
    void onClear();

    void onDismiss();

    void onError(String message);

    void onResult(String outcome, String details, List creationResponse);

    void onShow();
}
