/*
 * Base for requests whose responses are StatusResponse objects: passThrough hands each response's
 * status to TelemetryCollector.updateEntryChecksums and returns the same object, while subclasses
 * keep the activity and an int kind.
 */
package app.ui;

import activities.BaseDriverActivity;

import app.model2.StatusResponse;
import app.tasks.TelemetryCollector;

public abstract class BaseActivityListener extends PendingRequest {

    public final BaseDriverActivity activity;
    public final int kind;

    public BaseActivityListener(BaseDriverActivity activity, int kind) {
        super(activity, StatusResponse.class, true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object passThrough(Object response) {
        StatusResponse result = (StatusResponse) response;
        TelemetryCollector.updateEntryChecksums(result.status);
        return result;
    }
}
