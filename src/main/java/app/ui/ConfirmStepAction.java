/*
 * Click listener for AccountConfirmActivity whose kind selects both its label and its action. Kind
 * 0 offers Skip and opens the skip dialog; any other kind offers writing to support.
 */
package app.ui;

import activities.AccountConfirmActivity;
import activities.SelfieActivity;

import android.view.View;

import app.res.ids.StringRes;

public final class ConfirmStepAction implements View.OnClickListener {
    public final int kind;
    public final AccountConfirmActivity activity;

    public ConfirmStepAction(AccountConfirmActivity accountConfirmActivity, int kind) {
        this.kind = kind;
        this.activity = accountConfirmActivity;
    }

    /**
     * Returns the button's text resource; its switch uses the same kind codes as onClick, so the
     * label matches the action.
     */
    public final int getLabelId() {
        switch (this.kind) {
            case 0:
                return StringRes.Skip;
            default:
                return StringRes.WriteToSupportService;
        }
    }

    @Override
    public final void onClick(View view) {
        AccountConfirmActivity accountConfirmActivity = this.activity;
        switch (this.kind) {
            case 0:
                accountConfirmActivity.showSkipDialog();
                return;
            // For a non-zero kind the activity must be a SelfieActivity, or the cast throws
            // ClassCastException.
            default:
                ((SelfieActivity) accountConfirmActivity).writeToSupport();
                return;
        }
    }
}
