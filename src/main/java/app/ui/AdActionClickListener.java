/*
 * Turns a click on an ad screen control into one of three actions chosen by kind: dialling a phone
 * number, asking the user to confirm cancelling the ad, or sending a prolong request. The same
 * value string feeds each action. It is the number to dial, the value handed to the confirm
 * dialog's listener, or the value sent with the prolong request.
 */
package app.ui;

import activities.AdActivity;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;

import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.util2.ClickActionObserver;
import app.util2.TextTools;


import app.res.ids.StringRes;

public final class AdActionClickListener extends ClickActionObserver {
    /**
     * 0 dials, 1 asks for confirmation of cancelling, and any other value sends a prolong request.
     */
    public final int kind;
    public final AdActivity activity;
    public final String value;

    public AdActionClickListener(AdActivity activity, String value, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void onViewClicked(View view) {
        switch (kind) {
            case 0: {
                String phone = TextTools.normalizePhone(value);
                // The dial action opens the dialer with the normalized number in a tel: URI rather
                // than placing the call.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:".concat(phone)));
                intent.addCategory("android.intent.category.DEFAULT");
                AdActivity activity = this.activity;
                // If no activity could be started, the normalized number is shown in a message so
                // the user can still read it.
                if (!activity.startActivitySafeRaw(intent)) {
                    activity.showMessage(activity.getString(StringRes.PhoneNumberClnFmt, phone));
                }
                return;
            }
            case 1: {
                AdActivity activity = this.activity;
                Resources resources = activity.getResources();
                DialogParams dialog = DialogParamsPool.obtain(resources.getString(StringRes.AdCancelQst));
                dialog.positiveText = resources.getString(StringRes.DoCancel);
                dialog.neutralText = resources.getString(StringRes.Back);
                // Only the positive button gets a listener: it hands the value to
                // AdDialogClickListener with kind 1.
                dialog.positiveListener = new AdDialogClickListener(activity, value, 1);
                dialog.titleRes = -2;
                activity.enqueueDialog(dialog);
                return;
            }
            default: {
                AdActivity activity = this.activity;
                // Buttons are disabled before sending so the request cannot be fired again while
                // it is pending.
                activity.setButtonsEnabled(false);
                new ProlongResultCallback(activity).send(value, false);
                return;
            }
        }
    }
}
