/*
 * Cancel listener for EditOrderActivity dialogs. Both branches of the kind switch do the same
 * thing: when the dialog is cancelled, for example by Back or a touch outside it, the activity
 * schedules an update.
 */
package app.ui;

import activities.EditOrderActivity;
import activities.BaseActivity;

import android.content.DialogInterface;

public final class EditOrderCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final EditOrderActivity activity;

    /**
     * kind is stored, but onCancel gives the same result for every value.
     */
    public EditOrderCancelListener(EditOrderActivity editOrderActivity, int kind) {
        this.kind = kind;
        this.activity = editOrderActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        EditOrderActivity editOrderActivity;
        Object state;
        switch (this.kind) {
            case 0:
                editOrderActivity = this.activity;
                state = EditOrderActivity.sharedAddress;
                ((BaseActivity) editOrderActivity).scheduleUpdate();
                return;
            default:
                editOrderActivity = this.activity;
                state = EditOrderActivity.sharedAddress;
                ((BaseActivity) editOrderActivity).scheduleUpdate();
        }
    }
}
