package app.util2;

import app.download.AppUpdateController;
import app.ui.ItemEventListener;

/**
 * Wraps one ItemEventListener as an AppUpdateController, which reports the Play install states to it; the reference cannot be reassigned.
 */
public final class RequestHolder extends AppUpdateController {
    public final ItemEventListener request;

    public RequestHolder(ItemEventListener _request) {
        this.request = _request;
    }
}
