package app.util2;

import app.download.BaseEntry;
import app.ui.ItemEventListener;

/**
 * Wraps one ItemEventListener as a BaseEntry; the reference cannot be reassigned.
 */
public final class RequestHolder extends BaseEntry {
    public final ItemEventListener request;

    public RequestHolder(ItemEventListener _request) {
        this.request = _request;
    }
}
