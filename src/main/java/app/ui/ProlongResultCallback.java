/*
 * Handles the server's answer to an ad publish request for an AdActivity and tells the user the
 * outcome. send builds the request query. onResult re-enables the buttons, then either saves the
 * config, shows a toast, or shows a dialog.
 */
package app.ui;

import activities.AdActivity;

import android.app.Activity;

import app.model2.BaseResponse;
import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.tasks.ConfigData;
import app.tasks.QueryParams;
import app.tasks.TelemetryCollector;
import app.util2.ToastUtils;
import app.res.ids.StringRes;

public final class ProlongResultCallback extends PendingRequest {
    public final AdActivity activity;

    public ProlongResultCallback(AdActivity adActivity) {
        super(adActivity, BaseResponse.class, true);
        this.activity = adActivity;
    }

    @Override
    public final void onResult(Object obj, ConfigData configData) {
        BaseResponse baseResponse = (BaseResponse) obj;
        AdActivity adActivity = this.activity;
        adActivity.setButtonsEnabled(true);
        boolean z = configData.notifyOnChange;
        // Without notifyOnChange or a response, the config is saved and the user sees no message.
        if (!z || baseResponse == null) {
            TelemetryCollector.saveConfig(context, configData);
            return;
        }
        // Any success value above zero counts as prolonged. A non-empty server message takes
        // priority over the default text.
        boolean prolonged = baseResponse.success > 0;
        String str = baseResponse.message;
        if (str == null || str.length() == 0) {
            str = adActivity.getString(prolonged ? StringRes.AdProlongedMsg : StringRes.AdNotProlongedMsg);
        }
        // When isMine is set, success finishes the screen with RESULT_OK before the toast is
        // shown; on failure only the toast appears.
        if (adActivity.isMine) {
            if (prolonged) {
                adActivity.setResult(Activity.RESULT_OK);
                adActivity.finish();
            }
            ToastUtils.showToastText(adActivity, str, false);
            return;
        }
        // Otherwise a dialog shows the message. On success the result is set right away, and OK
        // runs AdDeleteDialogListener in mode 2.
        DialogParams obtain = DialogParamsPool.obtain(str);
        if (prolonged) {
            adActivity.setResult(Activity.RESULT_OK);
            obtain.positiveListener = new AdDeleteDialogListener(adActivity, 2);
        }
        obtain.positiveText = adActivity.getString(StringRes.OK);
        obtain.titleRes = -1;
        adActivity.showDialog(obtain);
    }

    /** Publishes or prolongs the ad with this id (ad_publish); with off set it takes the ad off the market. */
    public final void send(String id, boolean off) {
        StringBuilder query = new StringBuilder();
        QueryParams.appendEncodedParam("id", id, query);
        if (off) {
            // The off flag is appended after the id parameter.
            query.append("&off=1");
        }
        send(1, "ad_publish", query.toString());
    }
}
