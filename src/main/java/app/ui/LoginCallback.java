/*
 * Asks the server, through recover_pass2, how it can send a password for a phone, and hands the
 * Labeled[] reply to the login activity's LoadState. The query carries the phone, the encoded name
 * as digits and, when one is set, the country id. passThrough and onResult follow the same steps
 * as the add-phone request. Here, though, the name and country of this request go into the
 * callbacks passed to LoadState.load.
 */
package app.ui;

import activities.LoginActivity2;

import android.content.res.Resources;

import app.connection.CountryItem;
import app.tasks.QueryParams;
import app.tasks.TelemetryCollector;
import app.model2.Labeled;
import app.tasks.ConfigData;
import app.ui.lambda.ContactLambda;

import app.ui.CalcRequest;
import app.ui.LoadState;

public final class LoginCallback extends PendingRequest {
    public final String phone;
    public final String code;
    public final String name;
    public final CountryItem countries;
    public final int type;
    public final LoginActivity2 activity;

    public LoginCallback(LoginActivity2 activity, String phone, String code, String name, CountryItem countries, int type) {
        super(activity, Labeled[].class, true);
        this.phone = phone;
        this.code = code;
        this.name = name;
        this.countries = countries;
        this.type = type;
        this.activity = activity;
    }

    /**
     * Asks the server how it can send the password of the phone: with the car number's digits and,
     * where one is chosen, the country; the reply lists the ways.
     */
    public final void execute(String phone) {
        // The query buffer in TelemetryCollector is shared, so it is emptied first, and its text
        // is copied out with toString before send.
        StringBuilder query = TelemetryCollector.query;
        query.setLength(0);
        QueryParams.appendEncodedParam("phone", phone, query);
        query.append("&digits=").append(android.net.Uri.encode(this.name));
        // A null country, or one with id 0, leaves the country parameter out.
        if (this.countries != null && this.countries.id != 0) {
            query.append("&country=").append(this.countries.id);
        }
        send(0, "recover_pass2", query.toString());
    }

    @Override
    public final Object passThrough(Object obj) {
        Labeled[] array = (Labeled[]) obj;
        LoginActivity2 activity = this.activity;
        // With no loadState, an empty array is returned in place of the reply.
        if (activity.loadState != null) {
            return LoadState.wrap(array);
        }
        return new Labeled[0];
    }

    @Override
    public final void onResult(Object result, ConfigData config) {
        Labeled[] countryArray = (Labeled[]) result;
        LoginActivity2 activity = this.activity;
        LoadState loadState = activity.loadState;
        if (loadState != null) {
            boolean fullAdapter = true;
            long deadline = activity.progressDeadline;
            Resources resources = activity.getResources();
            CalcRequest request = activity.calcRequest;
            // Both helpers carry this request's name and country and differ only in their last
            // argument.
            ContactLambda lambda = new ContactLambda(activity, this.name, this.countries, 1);
            LambdaAdapter adapter = new LambdaAdapter(activity, this.name, this.countries, 0);
            ActionRef action = new ActionRef(0, activity, LoginActivity2.class, "continueShowingDialogs", "continueShowingDialogs()V", 0, 4);
            ReceiverInvoker invoker = new ReceiverInvoker(1, activity, LoginActivity2.class, "showAlertDialog", "showAlertDialog(Lapp/DialogInfo;)V", 0, 10);
            ActionRef dismiss = new ActionRef(0, activity, LoginActivity2.class, "hideAlertDialog", "hideAlertDialog()V", 0, 5);
            // !fullAdapter passes false, while AddPhoneCallback2 passes true.
            loadState.load(!fullAdapter, deadline, this.phone, this.code, this.type, countryArray, config, resources, request, lambda, adapter, action, invoker, dismiss);
        }
    }
}
