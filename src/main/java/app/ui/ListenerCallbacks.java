package app.ui;

import java.util.List;

import app.model2.HelpOption;

/**
 * Events a listener receives: dismiss, clear, error and result.
 */
public interface ListenerCallbacks {
    void onClear();

    void onDismiss();

    void onError(String message);

    void onResult(String outcome, String details, List<HelpOption> fields);
}
