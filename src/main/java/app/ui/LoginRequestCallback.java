/*
 * Callback that settles the activity's CalcRequest when a login-screen request answers; its
 * success path calls onRemindPasswordSuccessfulResult. A result counts only while the request is
 * still in progress and its requestId equals the code this callback was built with. It then either
 * delivers the response or shows a retry dialog. Stale or mismatched results only call
 * continueShowingDialogs.
 */
package app.ui;

import activities.LoginActivity2;
import android.content.res.Resources;
import app.model2.BaseResponse;
import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.tasks.ConfigData;
import app.ui.lambda.ComposeLambda;
import app.util2.ErrorReporter;
import app.ui.CalcRequest;
import app.res.ids.StringRes;

public final class LoginRequestCallback extends PendingRequest {
    public final LoginActivity2 activity;
    public final int requestCode;
    public final String email;
    public final String password;
    public final String phone;
    public final String captcha;
    public final int mode;

    @Override
    public final void onResult(final Object result, final ConfigData status) {
        final BaseResponse response = (BaseResponse) result;
        final LoginActivity2 activity = this.activity;
        final CalcRequest request = activity.calcRequest;
        // With no CalcRequest on the activity, the result is dropped entirely and not even
        // continueShowingDialogs runs.
        if (request != null) {
            final long shownAt = activity.progressDeadline;
            final Resources resources = activity.getResources();
            final ComposeLambda retry = new ComposeLambda(1, activity, this);
            // Bound references to LoginActivity2 methods; each invoke calls the named method on
            // this activity.
            final ReceiverInvoker onSuccess = new ReceiverInvoker(1, activity, LoginActivity2.class, "onRemindPasswordSuccessfulResult", "onRemindPasswordSuccessfulResult(Lstruct/SuccessMessageResponse;)V", 0, 11);
            final ActionRef continueDialogs = new ActionRef(0, activity, LoginActivity2.class, "continueShowingDialogs", "continueShowingDialogs()V", 0, 6);
            final ReceiverInvoker showAlertDialog = new ReceiverInvoker(1, activity, LoginActivity2.class, "showAlertDialog", "showAlertDialog(Lapp/DialogInfo;)V", 0, 12);
            final ActionRef hideAlertDialog = new ActionRef(0, activity, LoginActivity2.class, "hideAlertDialog", "hideAlertDialog()V", 0, 7);
            if (request.getInProgress()) {
                final int requestCode = this.requestCode;
                final int id = request.requestId;
                // Matching the requestId drops a late answer to an earlier request: for example, a
                // result built with code 3 while the request now carries id 4 falls through to
                // continueShowingDialogs.
                if (requestCode == id) {
                    // Clearing inProgress first makes any second delivery for the same request
                    // fall through as well.
                    request.setInProgress(false);
                    // hideAlertDialog runs only when progressDeadline is non-zero.
                    if (shownAt != 0) {
                        hideAlertDialog.invoke();
                    }

                    // Success needs both the status flag and a parsed response; a null body with
                    // the flag set still shows the error dialog.
                    if (status.notifyOnChange && response != null) {
                        onSuccess.invoke(response);
                        return;
                    }

                    final DialogParams params = DialogParamsPool.obtain(ErrorReporter.describe(status, resources));
                    params.positiveText = resources.getString(StringRes.DoRepeat);
                    params.neutralText = resources.getString(StringRes.Cancel);
                    // Repeat retries with the same email, password and captcha; the neutral Cancel
                    // button gets no listener here.
                    params.positiveListener = new MultiDialogClickListener(retry, this.email, this.password, this.captcha, 7);
                    params.titleRes = -2;
                    showAlertDialog.invoke(params);
                    return;
                }
            }

            continueDialogs.invoke();
        }
    }

    public LoginRequestCallback(final LoginActivity2 activity, final int requestCode, final String email, final String password, final String phone, final String captcha, final int mode) {
        super(activity, BaseResponse.class, true);
        this.activity = activity;
        this.requestCode = requestCode;
        this.email = email;
        this.password = password;
        this.phone = phone;
        this.captcha = captcha;
        this.mode = mode;
    }
}
