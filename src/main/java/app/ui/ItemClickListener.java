/*
 * Dialog click listener that acts on one Fare for a BaseDriverActivity. Kind 0 opens the decline
 * dialog, and kind 2 or any other value sends the order to the service. Kind 1, set by the
 * two-argument constructor, sends the order only when the fare has no comment and opens the
 * decline dialog otherwise.
 */
package app.ui;

import activities.BaseDriverActivity;

import android.content.DialogInterface;

import app.model2.Fare;

public final class ItemClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Fare item;
    public final BaseDriverActivity target;

    public ItemClickListener(Fare fare, BaseDriverActivity activity) {
        this.kind = 1;
        this.item = fare;
        this.target = activity;
    }

    public ItemClickListener(BaseDriverActivity activity, Fare fare, int kind) {
        this.kind = kind;
        this.target = activity;
        this.item = fare;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Fare fare;
        switch (this.kind) {
            case 0:
                this.target.showDeclineDialog(this.item);
                return;
            case 1:
                fare = this.item;
                String str = fare.comment;
                BaseDriverActivity baseDriverActivity2 = this.target;
                // A null or empty comment counts as none, but a comment of a single space is
                // non-empty and leads to the decline dialog.
                if (str == null || str.length() == 0) {
                    baseDriverActivity2.sendOrderToService(fare);
                    return;
                } else {
                    baseDriverActivity2.showDeclineDialog(fare);
                    return;
                }
            default:
                this.target.sendOrderToService(this.item);
        }
    }
}
