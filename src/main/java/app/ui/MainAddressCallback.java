/*
 * Handles the reply to a request to reset the desired address in MainActivity. A parsed reply
 * clears the global error count, shows any server message and starts the order action for the
 * returned status. A failed reply queues a retry dialog and cancels the reset.
 */
package app.ui;

import activities.MainActivity;
import android.content.res.Resources;
import app.App;
import app.model2.StatusResponse;
import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.tasks.ConfigData;
import app.res.ids.StringRes;

public final class MainAddressCallback extends PendingRequest {
    public final MainActivity activity;

    public MainAddressCallback(MainActivity activity) {
        super(activity, StatusResponse.class, true);
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj, ConfigData requestData) {
        StatusResponse response = (StatusResponse) obj;
        MainActivity activity = this.activity;
        // Nothing happens while drawerHolder is null, so a reply arriving then is dropped.
        if (activity.drawerHolder != null) {
            if (requestData.notifyOnChange && response != null) {
                App.addressResetErrors = 0;
                String str = response.message;
                if (str != null && str.length() != 0) {
                    activity.showMessage(str);
                }
                // orders (the pending requests sent along) is inherited from ApiClient.
                activity.startOrderAction(response.status, requestData, orders, true, 1);
                return;
            }
            Resources res = activity.getResources();
            DialogParams params = DialogParamsPool.obtain(res.getString(StringRes.FailResetDesiredAddress));
            params.positiveText = res.getString(StringRes.TryAgain);
            params.neutralText = res.getString(StringRes.Back);
            // Try again is wired to DialogClickListener5 in mode 4; the Back button gets no
            // listener here.
            params.positiveListener = new DialogClickListener5(activity, 4);
            params.titleRes = -2;
            activity.prependDialog(params);
            // The reset is cancelled only after the retry dialog has been queued.
            activity.cancelAddressReset();
        }
    }
}
