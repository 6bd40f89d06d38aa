/*
 * Asks the server, through add_phone, how it can send a password for a phone being added, and
 * hands the Labeled[] reply to the activity's LoadState. passThrough puts an empty array in place
 * of the reply when the activity has no requestState. onResult then passes the list, the phone,
 * code and type, and references to the activity's dialog methods to LoadState.load.
 */
package app.ui;

import activities.AddPhoneActivity;

import android.content.res.Resources;

import app.model2.Labeled;
import app.tasks.ConfigData;
import app.tasks.QueryParams;
import app.ui.lambda.ActivityLambda;

import app.ui.CalcRequest;
import app.ui.LoadState;

public final class AddPhoneCallback2 extends PendingRequest {
    public final String phone;
    public final String code;
    public final int type;
    public final AddPhoneActivity activity;

    public AddPhoneCallback2(AddPhoneActivity activity, String phone, String code, int type) {
        super(activity, Labeled[].class, true);
        this.phone = phone;
        this.code = code;
        this.type = type;
        this.activity = activity;
    }

    /**
     * Asks the server to send the password of the phone being added: add_phone without a password;
     * the reply lists the ways it can send it.
     */
    public final void execute(String phone) {
        StringBuilder query = new StringBuilder();
        QueryParams.appendEncodedParam("phone", phone, query);
        send(1, "add_phone", query.toString());
    }

    @Override
    public final Object passThrough(Object obj) {
        Labeled[] array = (Labeled[]) obj;
        AddPhoneActivity activity = this.activity;
        // Without a requestState the reply is not wrapped, and an empty array is returned in its
        // place.
        if (activity.requestState != null) {
            return LoadState.wrap(array);
        }
        return new Labeled[0];
    }

    @Override
    public final void onResult(Object result, ConfigData config) {
        Labeled[] countries = (Labeled[]) result;
        AddPhoneActivity activity = this.activity;
        LoadState loadState = activity.requestState;
        if (loadState != null) {
            boolean fullAdapter = true;
            Resources resources = activity.getResources();
            CalcRequest request = activity.progressHelper;
            // These three callbacks name activity methods by their name and JVM descriptor, so
            // renaming continueShowingDialogs, showAlertDialog or hideAlertDialog, or changing
            // their signatures, means changing these strings too.
            ActionRef action = new ActionRef(0, activity, AddPhoneActivity.class, "continueShowingDialogs", "continueShowingDialogs()V", 0, 1);
            ReceiverInvoker invoker = new ReceiverInvoker(1, activity, AddPhoneActivity.class, "showAlertDialog", "showAlertDialog(Lapp/DialogInfo;)V", 0, 1);
            ActionRef dismiss = new ActionRef(0, activity, AddPhoneActivity.class, "hideAlertDialog", "hideAlertDialog()V", 0, 2);
            long deadline = activity.progressDeadline;
            ActivityLambda lambda = new ActivityLambda(activity, 1);
            ComposeScreenContent compose = new ComposeScreenContent(activity, 0);
            // fullAdapter is passed as true here, while LoginCallback passes false.
            loadState.load(fullAdapter, deadline, this.phone, this.code, this.type, countries, config, resources, request, lambda, compose, action, invoker, dismiss);
        }
    }
}
