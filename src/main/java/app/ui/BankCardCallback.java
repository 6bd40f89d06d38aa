/*
 * Handles the reply to a bank-card request for BankCardActivity. A usable reply stores the request
 * id and schedules the activity itself to run after 500 ms. A missing or failed reply resets the
 * amount screen and shows an error.
 */
package app.ui;

import activities.BankCardActivity;
import app.model2.BaseResponse;
import app.tasks.ConfigData;
import app.util2.MainThread;
import app.util2.ErrorReporter;

public final class BankCardCallback extends PendingRequest {
    public final BankCardActivity activity;

    public BankCardCallback(BankCardActivity activity) {
        super(activity, BaseResponse.class, true);
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj, ConfigData requestData) {
        BaseResponse response = (BaseResponse) obj;
        BankCardActivity activity = this.activity;
        // This path needs both notifyOnChange set and a parsed response. The three URL fields are
        // cleared before the message check, so either outcome leaves them null.
        if (requestData.notifyOnChange && response != null) {
            activity.fromUrl = null;
            activity.cardUrl = null;
            activity.proxyHost = null;
            int success = response.success;
            String str = response.message;
            // For example, success 1 with message "abc" stores "abc". Success 0, or a null or
            // empty message, shows the unavailable notice instead.
            if (str == null || str.length() == 0 || success <= 0) {
                activity.showUnavailable(str);
                return;
            }
            activity.cardRequestId = str;
            activity.requestPending = true;
            activity.retryDelayMs = 500L;
            MainThread.postDelayed2(500L, activity);
            return;
        }
        WebViewBaseActivity.showOverlay = false;
        activity.setProgressVisibility(false);
        activity.selectedAmount = 0L;
        if (!activity.paused) {
            activity.showAmountError(activity.selectedOption, ErrorReporter.describe(requestData, activity.getResources()));
        }
    }
}
