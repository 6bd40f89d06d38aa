/*
 * Handles a button press in a dialog shown by AdEditActivity. Each listener is built for one
 * action. Action 0 calls saveAd(false), and any other value finishes the activity.
 */
package app.ui;

import activities.AdEditActivity;

import android.content.DialogInterface;

/**
 * Dialog listener for AdEditActivity
 */
public final class AdEditDialogListener
implements android.content.DialogInterface.OnClickListener {
    public final int which;
    public final AdEditActivity activity;

    public AdEditDialogListener(AdEditActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AdEditActivity activity;
        // Switches on the action given at construction, not on the button index passed to onClick.
        switch (this.which) {
            default: {
                activity = this.activity;
                activity.finish();
                break;
            }
            case 0: {
                StringBuilder builder;
                activity = this.activity;
                builder = AdEditActivity.sharedBuilder;
                activity.saveAd(false);
            }
        }
    }
}
