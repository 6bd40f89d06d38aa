/*
 * Result callback for a MessageResponse request made by VipActivity. Whatever the outcome, it
 * first re-enables the buttons and clears vipRequestSent, so another request can be sent. On
 * success, meaning notifyOnChange is set and a response arrived, it updates the VIP UI when the
 * view holder exists and shows the response's message if it is non-empty. Otherwise it shows
 * ErrorReporter's description of the failure.
 */
package app.ui;

import activities.VipActivity;

import android.content.res.Resources;

import app.model2.MessageResponse;

import app.tasks.ConfigData;

import app.util2.ErrorReporter;

public final class VipResultCallback extends PendingRequest {
    public final VipActivity activity;

    public VipResultCallback(VipActivity activity) {
        super(activity, MessageResponse.class, true);
        this.activity = activity;
    }

    @Override
    public final void onResult(Object value, ConfigData config) {
        MessageResponse response = (MessageResponse) value;
        VipActivity vipActivity = this.activity;
        vipActivity.setButtonsEnabled(true);
        vipActivity.vipRequestSent = false;
        if (config.notifyOnChange && response != null) {
            FormLayoutHolder holder = vipActivity.viewHolder;
            if (holder != null) {
                vipActivity.updateVipUi(holder, response, config);
            }
            String message = response.getMessage();
            if (message != null) {
                // An empty message becomes null, so neither a null nor an empty message is shown.
                String text = !(message.length() > 0) ? null : message;
                if (text != null) {
                    vipActivity.showMessage(text);
                }
            }
            return;
        }
        Resources resources = vipActivity.getResources();
        vipActivity.showMessage(ErrorReporter.describe(config, resources));
    }
}
