/*
 * Requests a Labeled[] result for RegisterActivity and feeds it into the activity's loadState.
 * passThrough wraps the array with LoadState.wrap while loadState exists, and otherwise returns an
 * empty array. onResult passes the array, the config, the activity's session data and a set of
 * callbacks to loadState.load. Both methods check loadState, since it may be null by the time a
 * result arrives.
 */
package app.ui;

import activities.RegisterActivity;

import app.tasks.ConfigData;

import app.ui.lambda.ActivityLambda;

import app.model2.Labeled;

import app.ui.LoadState;

public final class RegisterDialogTask extends PendingRequest {
    public final RegisterActivity activity;
    public final String phone;
    public final String token;
    public final int mode;

    public RegisterDialogTask(RegisterActivity registerActivity, String phone, String token, int mode) {
        // The base receives Labeled[].class as the expected result type, together with true.
        super(registerActivity, Labeled[].class, true);
        this.activity = registerActivity;
        this.phone = phone;
        this.token = token;
        this.mode = mode;
    }

    @Override
    public final Object passThrough(Object obj) {
        Labeled[] labeledArr = (Labeled[]) obj;
        return this.activity.loadState != null ? LoadState.wrap(labeledArr) : new Labeled[0];
    }

    @Override
    public final void onResult(Object obj, ConfigData configData) {
        Labeled[] labeledArr = (Labeled[]) obj;
        RegisterActivity registerActivity = this.activity;
        if (registerActivity.loadState != null) {
            // The callbacks are bound to this activity: continueShowingDialogs, showAlertDialog
            // and hideAlertDialog as method references, plus ActivityLambda kind 2 and
            // ComposeScreenContent kind 1, so loadState acts on its dialogs through the activity.
            registerActivity.loadState.load(false, registerActivity.sessionId, this.phone, this.token, this.mode, labeledArr, configData, registerActivity.getResources(), registerActivity.calcRequest, new ActivityLambda(registerActivity, 2), new ComposeScreenContent(registerActivity, 1), new ActionRef(0, registerActivity, RegisterActivity.class, "continueShowingDialogs", "continueShowingDialogs()V", 0, 11), new ReceiverInvoker(1, registerActivity, RegisterActivity.class, "showAlertDialog", "showAlertDialog(Lapp/DialogInfo;)V", 0, 15), new ActionRef(0, registerActivity, RegisterActivity.class, "hideAlertDialog", "hideAlertDialog()V", 0, 12));
        }
    }
}
