/*
 * Click listener for ClientMessageActivity dialogs: any button press makes the activity schedule
 * an update. Both switch branches are identical, so neither the mode nor the button pressed
 * changes the outcome.
 */
package app.ui;

import activities.BaseActivity;
import activities.ClientMessageActivity;

import android.content.DialogInterface;

public final class ClientMessageClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ClientMessageActivity activity;

    public ClientMessageClickListener(ClientMessageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseActivity activity = this.activity;
        switch (mode) {
            case 0: {
                int i = ClientMessageActivity.noFlags;
                activity.scheduleUpdate();
                return;
            }
            default: {
                int i = ClientMessageActivity.noFlags;
                activity.scheduleUpdate();
                return;
            }
        }
    }
}
