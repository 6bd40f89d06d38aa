/*
 * Loads the shifts list for ShiftsActivity. passThrough compacts the shift array before onResult
 * runs. On success onResult hides the progress layout and shows either the shifts or the empty
 * view. It then sets the title from the response, falling back to the activity's lazy default
 * title. On failure it shows an error in the progress text, saves telemetry at most once per 5
 * seconds, and posts DispatchRunnable code 19 to the activity after a delay.
 */
package app.ui;

import activities.BaseActivity;
import activities.ShiftsActivity;

import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.compat.TextBuilderHelper;

import kotlin.Lazy;

import app.util2.ErrorReporter;
import app.util2.MainThread;

import app.model2.DataListResponse;
import app.model2.ShiftItem;

import app.tasks.ConfigData;
import app.tasks.DispatchRunnable;
import app.tasks.TelemetryCollector;

public final class ShiftsRefreshCallback
extends PendingRequest {
    public final ShiftsActivity activity;

    public ShiftsRefreshCallback(ShiftsActivity activity) {
        super(activity, DataListResponse.class);
        this.activity = activity;
    }

    @Override
    public final Object passThrough(Object response) {
        DataListResponse result = (DataListResponse) response;
        // Replaces data on the same response object before onResult sees it.
        result.data = ShiftsActivity.compactShifts(result.data);
        return result;
    }

    @Override
    public final void onResult(Object result, ConfigData config) {
        ShiftsActivity activity;
        String text;
        Object shownTitle;
        DataListResponse response = (DataListResponse) result;
        activity = this.activity;
        // Loading is cleared on both success and failure.
        activity.loading = false;
        // Set only once, to the first response time plus 1000 ms; later responses leave it
        // unchanged.
        if (activity.firstResponseTime == 0L) {
            activity.firstResponseTime = SystemClock.elapsedRealtime() + 1000L;
        }
        if (response != null && config.notifyOnChange) {
            LinearLayout layoutView = activity.progressLayout;
            if (layoutView != null) {
                ErrorReporter.setVisibility(View.GONE, layoutView);
            }
            ShiftItem[] shiftItems = response.data;
            // Null or empty data shows the empty view instead of a list.
            if (shiftItems != null && shiftItems.length != 0) {
                activity.showShifts(shiftItems);
            } else {
                TextView noData = activity.emptyView;
                if (noData != null) {
                    ErrorReporter.setVisibility(View.VISIBLE, noData);
                    Integer key = ShiftsActivity.emptyTextRes;
                    // The tag is compared by reference, so it matches only when it is this same
                    // Integer object.
                    if (noData.getTag() != key) {
                        TextBuilderHelper.setTextAndTag(key, noData, key);
                    }
                }
            }
            String title;
            // A null or empty response title falls back to the default title, e.g. "" becomes
            // defaultTitle's value. The title shown may still be null if that default is null.
            if ((title = response.title) != null) {
                shownTitle = null;
                if ((title = (text = title).length() > 0 ? text : null) == null) {
                    shownTitle = (title = (String) ((Lazy) activity.defaultTitle).getValue()) != null ? title : null;
                } else {
                    shownTitle = title;
                }
            } else {
                shownTitle = (title = (String) ((Lazy) activity.defaultTitle).getValue()) != null ? title : null;
            }
            activity.setTitleText((String) shownTitle);
            return;
        }
        // Failure path, reached when the response is null or notifyOnChange is false.
        View progressView = activity.progressLayout;
        if (progressView != null && progressView.isShown()) {
            TextView progressText = activity.progressText;
            if (progressText != null) {
                // config.vibrate selects the server-fault message; otherwise a connection error is
                // shown.
                BaseActivity.setProgressText(activity, progressText, config.vibrate ? MessageKind.SERVER_FAULT : MessageKind.CONNECTION_ERROR, false, 4);
            }
        }
        long now = SystemClock.elapsedRealtime();
        // For example, failures at 0 ms and 3000 ms save telemetry once, and the next save is
        // allowed from 5000 ms.
        if (now >= activity.nextErrorReportTime) {
            activity.nextErrorReportTime = now + 5000;
            TelemetryCollector.saveConfig(activity, config);
        }
        // The dispatch is posted after 10 seconds when config.vibrate is set and after 1 second
        // otherwise.
        MainThread.postDelayed2(config.vibrate ? 10000L : 1000L, new DispatchRunnable(activity, 19));

    }
}
