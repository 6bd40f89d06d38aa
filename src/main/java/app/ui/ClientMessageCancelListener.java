/*
 * Cancel listener for dialogs shown by a ClientMessageActivity: cancelling the dialog makes the
 * activity schedule an update. The mode is stored, but both switch branches do the same thing, so
 * every mode gives the same result.
 */
package app.ui;

import activities.BaseActivity;
import activities.ClientMessageActivity;

import android.content.DialogInterface;

public final class ClientMessageCancelListener implements DialogInterface.OnCancelListener {
    public final int mode;
    public final ClientMessageActivity activity;

    public ClientMessageCancelListener(ClientMessageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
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
