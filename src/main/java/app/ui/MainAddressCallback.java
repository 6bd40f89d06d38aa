package app.ui;

import activities.MainActivity;
import android.content.res.Resources;
import app.App;
import app.model2.AddressResetResponse;
import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.tasks.ConfigData;
import app.res.ids.StringRes;

public final class MainAddressCallback extends PendingRequest {
    public final MainActivity activity;

    public MainAddressCallback(MainActivity activity) {
        super(activity, AddressResetResponse.class, true);
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj, ConfigData requestData) {
        AddressResetResponse response = (AddressResetResponse) obj;
        MainActivity activity = this.activity;
        // Once drawerHolder is null, nothing happens: neither success handling nor the retry
        // dialog.
        if (activity.drawerHolder != null) {
            if (requestData.notifyOnChange && response != null) {
                // A usable response clears the global reset error count before the message and
                // status are applied.
                App.addressResetErrors = 0;
                String str = response.message;
                if (str != null && str.length() != 0) {
                    activity.showMessage(str);
                }
                // requestTag is inherited from PendingRequest.
                activity.applyAddressReset(response.status, requestData, requestTag, true, 1);
                return;
            }
            // On failure, a retry dialog is put ahead of queued dialogs, then the pending reset is
            // cancelled.
            Resources res = activity.getResources();
            DialogParams params = DialogParamsPool.obtain(res.getString(StringRes.FailResetDesiredAddress));
            params.positiveText = res.getString(StringRes.TryAgain);
            params.neutralText = res.getString(StringRes.Back);
            params.positiveListener = new DialogClickListener5(activity, 4);
            params.titleRes = -2;
            activity.prependDialog(params);
            activity.cancelAddressReset();
        }
    }
}
