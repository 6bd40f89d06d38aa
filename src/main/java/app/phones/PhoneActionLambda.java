/*
 * Shows a confirmation dialog for one PhoneNumber: kind 0 asks whether to delete it, and any other
 * kind asks whether to make it the active number. Both branches act only when the lowest flag bit
 * of the phone is clear, the view model is idle and the number is non-empty; otherwise invoke does
 * nothing and still returns Unit. The positive button gets a PhoneDialogClickListener with the
 * matching kind, and that listener carries out the operation.
 */
package app.phones;

import activities.phones.PhonesActivity;

import android.content.res.Resources;

import app.model2.PhoneNumber;

import app.res.ids.StringRes;

import app.sound.DialogParams;
import app.sound.DialogParamsPool;

import app.util2.ErrorReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhoneActionLambda implements Function0 {
    public final int kind;
    public final ActivityHolder holder;
    public final PhoneNumber phone;

    public PhoneActionLambda(ActivityHolder activityHolder, PhoneNumber phoneItem, int kind) {
        this.kind = kind;
        this.holder = activityHolder;
        this.phone = phoneItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        ActivityHolder activityHolder = this.holder;
        switch (i) {
            case 0:
                PhonesActivity phonesActivity = activityHolder.activity;
                PhoneNumber phone2 = this.phone;
                String str = phone2.number;
                // Checking isIdle keeps a second dialog from opening while a delete or select
                // started by an earlier dialog is still running.
                if (!((phone2.flags & 1) != 0) && phonesActivity.getPhonesViewModel().isIdle() && str != null && str.length() != 0) {
                    Resources resources = phonesActivity.getResources();
                    // The question text embeds the number as formatted by
                    // ErrorReporter.formatPhone.
                    DialogParams obtain = DialogParamsPool.obtain(resources.getString(StringRes.ConfirmDeletePhoneQstFmt, ErrorReporter.formatPhone(str)));
                    obtain.positiveText = resources.getString(StringRes.Delete);
                    obtain.neutralText = resources.getString(StringRes.Cancel);
                    // The listener gets the raw number str, not the formatted text, and kind 0
                    // selects its delete branch.
                    obtain.positiveListener = new PhoneDialogClickListener(phonesActivity, str, 0);
                    obtain.titleRes = -2;
                    phonesActivity.showDialog(obtain);
                }
                break;
            default:
                PhonesActivity activity = activityHolder.activity;
                PhoneNumber phoneItem = this.phone;
                String str2 = phoneItem.number;
                // Same gate as kind 0, split into nested checks.
                if ((phoneItem.flags & 1) == 0) {
                    PhoneViewModel phonesViewModel = activity.getPhonesViewModel();
                    if (phonesViewModel.isIdle() && str2 != null && str2.length() != 0) {
                        Resources resources2 = activity.getResources();
                        DialogParams obtain2 = DialogParamsPool.obtain(resources2.getString(StringRes.ConfirmSetActivePhoneQstFmt, ErrorReporter.formatPhone(str2)));
                        obtain2.positiveText = resources2.getString(StringRes.Yes);
                        obtain2.neutralText = resources2.getString(StringRes.No);
                        // Kind 1 sends the listener down its select branch, as any nonzero kind
                        // would.
                        obtain2.positiveListener = new PhoneDialogClickListener(activity, str2, 1);
                        obtain2.titleRes = -2;
                        activity.showDialog(obtain2);
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
