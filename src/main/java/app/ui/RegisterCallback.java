/*
 * Completes a registration request by treating the reply as an AppConfig and routing the outcome
 * to RegisterActivity. A success code of 2 marks the user id invalid and sends the login again
 * through retry. Any other positive code with a message finishes registration, and a failure shows
 * the server message or an invalid-password error. When the reply carries no change or no config,
 * telemetry config is saved and the ApiClient state reset instead.
 */
package app.ui;

import activities.RegisterActivity;
import android.net.Uri;
import app.model2.AppConfig;
import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.tasks.ApiClient;
import app.tasks.ConfigData;
import app.tasks.PrefsBundleSync;
import app.tasks.TelemetryCollector;
import app.res.ids.StringRes;
import app.AppState;

public final class RegisterCallback extends PendingRequest {
    public final boolean newAccount;
    public final long pendingId;
    public final String inviteCode;
    public final RegisterActivity registerActivity;

    public RegisterCallback(RegisterActivity activity, boolean isNewAccount, long id, String code) {
        super(activity, AppConfig.class, true);
        inviteCode = code;
        registerActivity = activity;
        newAccount = isNewAccount;
        pendingId = id;
    }

    /**
     * Sends the registration login: the phone with the password from the SMS, marked register=1;
     * also what a code-2 reply repeats.
     */
    public final void retry(int attempts, String password, long phone) {
        // The password is URL-encoded and followed by '&' so the parameters from buildAuthQuery
        // join as the next fields.
        StringBuilder query = new StringBuilder("password=").append(Uri.encode(password)).append('&');
        send(attempts, "login", query.append(buildAuthQuery(0, phone, true)).toString());
    }

    @Override
    public final void onResult(Object arg, ConfigData data) {
        AppConfig config = (AppConfig) arg;
        boolean configChanged = data.notifyOnChange;
        RegisterActivity activity = registerActivity;
        if (configChanged && config != null) {
            int status = config.success;
            String message = config.message;
            if (status > 0) {
                long id = pendingId;
                if (status == 2) {
                    AppState.rememberInvalidId(activity, data.userId);
                    // The resend passes inviteCode as the password and pendingId as the phone. It
                    // returns before onRequestFinished because a new request is under way.
                    retry(0, inviteCode, id);
                    return;
                }
                // A positive code with an empty message falls through to the error branch below.
                if (message != null && message.length() != 0) {
                    // Success clears the offer code and its confirmation preference, then returns
                    // without calling onRequestFinished.
                    activity.offerCode = "";
                    PrefsBundleSync.prefsHolder.remove2(activity, "offer_confirmed");
                    activity.onRegistered(config, id, newAccount, message);
                    return;
                }
            }
            if (message != null && message.length() != 0) {
                DialogParams params = DialogParamsPool.obtain(message);
                params.iconRes = 1;
                params.titleRes = -1;
                activity.showDialog(params);
            } else {
                activity.showError(StringRes.InvalidPassword);
            }
        } else {
            TelemetryCollector.saveConfig(context, data);
            ApiClient.resetState();
        }
        activity.onRequestFinished();
    }
}
