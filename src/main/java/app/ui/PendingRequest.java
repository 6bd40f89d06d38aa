/*
 * Base class for API calls tied to a screen. A pending request adds itself to the activity's
 * pendingTasks list, or is marked cancelled if the activity is already destroyed. A response
 * arriving after destruction is dropped. Otherwise the request leaves the list and the subclass
 * receives the typed result through onResult.
 */
package app.ui;

import activities.BaseActivity;

import common.Clock;
import app.tasks.ApiClient;
import app.tasks.ConfigData;

public abstract class PendingRequest<T> extends ApiClient {
    public final BaseActivity activity;
    /** Set by requests whose result is kept for the screen (StringFieldBinding). */
    public boolean retainResult;

    public PendingRequest(final BaseActivity activity, final Class<?> type, final boolean pending) {
        super(activity, type);
        this.activity = activity;
        if (pending) {
            if (activity.destroyed) {
                cancelled = true;
            } else {
                activity.pendingTasks.add(this);
            }
        }
    }

    @Override
    public final void onResponse(final Object parsed, final ConfigData config) {
        final BaseActivity activity = this.activity;
        if (!activity.destroyed) {
            activity.pendingTasks.remove(this);
            onResult((T) parsed, config);
            // After a tracking response, a Clock.lastUpdate above 1 is lowered to 1.
            if (config.isTracking && Clock.lastUpdate > 1L) {
                Clock.lastUpdate = 1L;
            }
        }
    }

    public PendingRequest(final BaseActivity activity, final Class<?> type) {
        this(activity, type, true);
    }

    public abstract void onResult(T result, ConfigData config);
}
