/*
 * Runnable posted for an AccountConfirmActivity whose work is chosen by the kind given at
 * construction. Kind 0 loads documents, kind 1 starts an upload, kind 3 reports a lack of space
 * for the photo, and kind 2 or any other value reports a generic try-again error.
 */
package app.ui;

import activities.AccountConfirmActivity;


import app.res.ids.StringRes;

public final class AccountConfirmRunnable implements Runnable {
    public final int kind;
    public final AccountConfirmActivity activity;

    public AccountConfirmRunnable(AccountConfirmActivity accountConfirmActivity, int kind) {
        this.kind = kind;
        this.activity = accountConfirmActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AccountConfirmActivity accountConfirmActivity = this.activity;
                boolean z = AccountConfirmActivity.pruneRunning;
                // No load starts while the activity is destroyed or a load is already running, so
                // a late or repeated post cannot start a second load.
                if (!(accountConfirmActivity.destroyed || accountConfirmActivity.loadingDocuments)) {
                    accountConfirmActivity.loadDocuments();
                }
                return;
            case 1:
                accountConfirmActivity = this.activity;
                z = AccountConfirmActivity.pruneRunning;
                // The upload starts only while the activity is not paused and no refresh is
                // pending; otherwise the run does nothing.
                if (!(accountConfirmActivity.paused || accountConfirmActivity.refreshPending)) {
                    accountConfirmActivity.startUpload();
                }
                return;
            case 2:
                this.activity.onUploadError(StringRes.ErrorTryAgain);
                return;
            case 3:
                this.activity.onUploadError(StringRes.NoSpaceForPhotoMsg);
                return;
            default:
                this.activity.onUploadError(StringRes.ErrorTryAgain);
        }
    }
}
