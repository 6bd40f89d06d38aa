/*
 * Handles the reply to a registration form request. A reply is applied only when its requestId
 * matches the activity's currentRequestId, so replies to superseded requests are ignored. On
 * success it switches the form to the password step, clears the saved draft and applies the
 * pending text to the calc request. Failed or empty replies save the config. Failures and
 * non-positive results re-enable the phone view.
 */
package app.ui;

import activities.RegisterActivity;

import android.content.res.Resources;
import android.widget.EditText;
import android.widget.TextView;

import app.App;
import app.tasks.ConfigData;
import app.tasks.TelemetryCollector;
import android.view.View;
import app.util2.ErrorReporter;
import app.res.ids.StringRes;
import app.ui.CalcRequest;
import app.model2.BaseResponse;
import app.sound.DialogParams;
import app.sound.DialogParamsPool;

public final class RegisterResponseHandler extends PendingRequest {

    public final RegisterActivity registerActivity;
    public final int requestId;
    public final String pendingText;
    public final Tags selectedOption;

    public RegisterResponseHandler(RegisterActivity registerActivity, int requestId, Tags selectedOption, String pendingText) {
        super(registerActivity, BaseResponse.class, true);
        this.registerActivity = registerActivity;
        this.requestId = requestId;
        this.selectedOption = selectedOption;
        this.pendingText = pendingText;
    }

    @Override
    public void onResult(Object result, ConfigData cfg) {
        BaseResponse data = (BaseResponse) result;
        RegisterActivity activity = registerActivity;
        if (this.requestId == activity.currentRequestId) {
            activity.isSubmitting = false;
            // The option chosen when the request was sent is written back even when the reply
            // failed.
            activity.selectedOption = this.selectedOption;
            activity.setFormEnabled(true);
            activity.setBusy(false);
            RegisterFormViews views = activity.formViews;
            if (cfg.notifyOnChange && data != null) {
                App.requestErrorCount = 0;
                int n = data.success;
                String text = data.message;
                String str = pendingText;
                // Without a message, a generic error appears only for a non-positive result. With
                // a message, it is queued as a dialog whatever the result.
                if (text == null || text.length() == 0) {
                    if (n <= 0) {
                        activity.showError(StringRes.ErrorTryAgain);
                    }
                } else {
                    DialogParams params = DialogParamsPool.obtain(text);
                    params.iconRes = 1;
                    params.titleRes = -1;
                    activity.enqueueDialog(params);
                }
                // Every path under a positive result returns, so the phone view stays disabled;
                // only failures and non-positive results reach the re-enable at the end.
                if (n > 0) {
                    if (views != null) {
                        // Locks the phone field and swaps the get-password link for the
                        // no-password view. It then moves focus and the cursor to the end of the
                        // password field and shows the keyboard.
                        views.phone.setEnabled(false);
                        TextView textView = views.getPassword;
                        textView.setText(StringRes.NoPasswordQst);
                        ErrorReporter.setVisibility(View.GONE, textView);
                        ErrorReporter.setVisibility(View.VISIBLE, views.noPassword);
                        EditText password = views.password;
                        password.requestFocus();
                        int length = password.length();
                        password.setSelection(length);
                        activity.showSoftInput(password);
                        // Clears the static registration draft once the server has reported
                        // success.
                        App.registerDraft = null;
                        CalcRequest request = activity.calcRequest;
                        if (request != null) {
                            Resources res = activity.getResources();
                            request.applyText(str, res);
                            return;
                        }
                        return;
                    }
                    return;
                }
            } else {
                // Failed or empty replies pass the config to TelemetryCollector.saveConfig before
                // the phone view is re-enabled.
                TelemetryCollector.saveConfig(activity, cfg);
            }
            if (views != null) {
                View button = views.phone;
                if (button != null) {
                    button.setEnabled(true);
                }
            }
        }
    }
}
