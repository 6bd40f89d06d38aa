/*
 * Handles the logout dialog's button. It releases the wake lock, clears the stored account when an
 * id is set, and starts LoginActivity2 with the task cleared. The overlay is finished and the
 * session marked inactive only when that start succeeds.
 */
package app.ui;

import activities.LoginActivity2;
import activities.OverlayActivity;

import android.content.DialogInterface;
import android.content.Intent;

import app.App;
import app.AppState;

public final class LogoutDialogListener implements DialogInterface.OnClickListener{

    public final OverlayActivity activity;

    public final long accountId;

    public LogoutDialogListener(OverlayActivity activity, long accountId){
        this.activity = activity;
        this.accountId = accountId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which){

        AppState.releaseWakeLock();

        long accountId = this.accountId;
        OverlayActivity activity = this.activity;
        // An id of 0 means there is no account to clear.
        if(accountId!=0) activity.clearAccount(accountId);

        Intent intent = new Intent(activity, LoginActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if(activity.startActivityChecked(intent, false)){
            activity.finish();
			App.sessionActive = false;
        }
    }
}
