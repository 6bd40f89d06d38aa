/*
 * Handles the status reply for MainActivity. It hides progress and, on failure, shows a retry
 * dialog and notifies the activity. On success it resets the shared error count, shows the server
 * message or a retry dialog, and applies the returned status.
 */
package app.ui;

import android.view.View;
import activities.MainActivity;

import app.App;

import app.tasks.ConfigData;
import app.ui3.EmptyStatusView;
import app.util2.ErrorReporter;
import app.model2.StatusResponse;

public final class MainActivityLoadHandler extends PendingRequest {

    public final MainActivity mainActivity;
    public final boolean forceReload;

    public MainActivityLoadHandler(MainActivity activity, boolean forceReload) {
        super(activity, StatusResponse.class, true);
        this.mainActivity = activity;
        this.forceReload = forceReload;
    }

    @Override
    public void onResult(Object result, ConfigData config) {
        final StatusResponse response = (StatusResponse) result;
        final MainActivity activity = mainActivity;
        // A null drawerHolder returns before any view or static counter is touched.
        if (activity.drawerHolder == null) {
            return;
        }
        activity.setProgressVisibility(false);
        final EmptyStatusView emptyStatusView =
                (EmptyStatusView) activity.drawerHolder.tabLayout;
        if (emptyStatusView != null) {
            // The static refresh counter is reset only when the status view exists.
            App.statusRefreshCount = 0;
            ErrorReporter.setVisibility(View.GONE, emptyStatusView.progressBar);
        }

        final boolean forceReload = this.forceReload;
        // A false notifyOnChange and a null body are both treated as failure; the retry dialog
        // gets no message.
        if (!config.notifyOnChange || response == null) {
            activity.showRetryDialog(null, forceReload);
            activity.onStatusLoadFailed();
            return;
        }

        App.requestErrorCount = 0;
        final String message = response.message;
        // A non-empty message always takes precedence. The retry dialog appears only when there is
        // no message and success is 0 or below, and applyStatus runs in all of these cases.
        if (message != null && message.length() != 0) {
            activity.showMessage(message);
        } else if (response.success <= 0) {
            activity.showRetryDialog(message, forceReload);
        }
        activity.applyStatus(response.status, config, requestData, true, 1);
    }
}
