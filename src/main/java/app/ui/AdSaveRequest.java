/*
 * Request that saves or publishes an ad from the edit screen and applies the reply to that
 * activity. publish builds an encoded query and sends it to ad_publish. onResult clears the busy
 * flags, unlocks editing and restores the form. When the job notifies and a response exists, it
 * shows a message. Otherwise it hands the job to TelemetryCollector.
 */
package app.ui;

import activities.AdEditActivity;

import android.view.View;

import app.model2.BaseResponse;
import app.res.ids.StringRes;
import app.tasks.ConfigData;
import app.tasks.QueryParams;
import app.tasks.TelemetryCollector;
import app.util2.ErrorReporter;
import app.util2.MainThread;
import app.util2.ToastUtils;

public final class AdSaveRequest extends PendingRequest {
    /**
     * Kept as the concrete edit activity so onResult can reach its flags, views and message
     * methods.
     */
    public final AdEditActivity activity2;

    public AdSaveRequest(AdEditActivity adEditActivity) {
        super(adEditActivity, BaseResponse.class, true);
        this.activity2 = adEditActivity;
    }

    @Override  // app.ui.PendingRequest
    public final void onResult(Object data, ConfigData job) {
        BaseResponse baseResponse = (BaseResponse) data;
        AdEditActivity adEditActivity = this.activity2;
        // All three busy flags are cleared whatever the reply, including a null one, so editing is
        // always released.
        adEditActivity.saving = false;
        adEditActivity.uploading = false;
        adEditActivity.publishing = false;
        adEditActivity.unlockEditing();
        PostFormViews adEditViewSet = adEditActivity.views;
        // views may be null. The form is then left alone, but the flags and message handling still
        // run.
        if (adEditViewSet != null) {
            ErrorReporter.setVisibility(View.VISIBLE, adEditViewSet.content);
            ErrorReporter.setVisibility(View.INVISIBLE, adEditViewSet.progress);
            MainThread.post2(adEditViewSet);
        }
        if (job.notifyOnChange && baseResponse != null) {
            // Any positive success value counts as published. It picks the fallback text and sets
            // RESULT_OK (-1).
            boolean z = baseResponse.success > 0;
            String string = baseResponse.message;
            // A missing or empty server message falls back to a stock text chosen by success.
            if (string == null || string.length() == 0) {
                string = adEditActivity.getString(z ? StringRes.AdvertisementIsSavedAndPublished
                        : StringRes.AdvertisementIsSavedAndNotPublished);
            }
            if (z) {
                adEditActivity.setResult(-1);
            }
            // While the activity is in the background a toast is shown instead of the in-screen
            // message.
            if (adEditActivity.inBackground) {
                ToastUtils.showToastText(adEditActivity, string, false);
                return;
            } else {
                adEditActivity.showMessage(string);
                return;
            }
        }
        // Reached only when the job has notifyOnChange off or no response was parsed.
        TelemetryCollector.saveConfig(this.context, job);
    }

    /** Publishes or prolongs the ad with this id (ad_publish); with off set it takes the ad off the market. */
    public final void publish(String id, boolean off) {
        // The id is URL-encoded into the query. With off set, the query ends in &off=1.
        StringBuilder query = new StringBuilder();
        QueryParams.appendEncodedParam("id", id, query);
        if (off) {
            query.append("&off=1");
        }
        send(1, "ad_publish", query.toString());
    }
}
