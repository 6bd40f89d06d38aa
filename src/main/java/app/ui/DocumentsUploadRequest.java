/*
 * Request for one document upload on the account-confirm screen. onResult updates the activity's
 * upload bookkeeping and decides the next step. A parsed reply with notifyOnChange counts the
 * upload, applies the returned documents and continues through uploadNext. Otherwise the key is
 * chained to the next upload, shown in a retry dialog, or stored for a later retry.
 */
package app.ui;

import activities.AccountConfirmActivity;

import app.model2.AuthSession;
import app.res.ids.StringRes;
import app.tasks.ConfigData;

import java.util.ArrayList;

public final class DocumentsUploadRequest extends ItemNameLinker {
    public final AccountConfirmActivity activity3;
    public final String key;
    public final boolean allowRetry;
    public final boolean resumeUpload;
    /**
     * Set by the constructor only for resumed uploads. Nothing in this class clears it.
     */
    public boolean exclusive;

    public DocumentsUploadRequest(AccountConfirmActivity accountConfirmActivity, String key, boolean allowRetry, boolean resumeUpload) {
        super(accountConfirmActivity);
        this.activity3 = accountConfirmActivity;
        this.key = key;
        this.allowRetry = allowRetry;
        this.resumeUpload = resumeUpload;
        if (resumeUpload) {
            this.exclusive = true;
        }
    }

    @Override  // app.ui.PendingRequest
    public final void onResult(Object data, ConfigData job) {
        AuthSession[] documentNamesArr = (AuthSession[]) data;
        AccountConfirmActivity accountConfirmActivity = this.activity3;
        boolean z = this.resumeUpload;
        boolean z2 = false;
        // z2 is true only for a resumed upload while uploadState is 2. It must be read before
        // setUploadState(0) resets the state.
        if (accountConfirmActivity.uploadState == 2) {
            z2 = z;
        }
        boolean z3 = this.allowRetry;
        ArrayList arrayList = accountConfirmActivity.skippedKeys;
        // A new, non-resumed upload starts by clearing the skipped keys.
        if (!z && arrayList != null && !arrayList.isEmpty()) {
            arrayList.clear();
        }
        accountConfirmActivity.setUploadState(0);
        boolean z4 = job.notifyOnChange;
        String str = this.key;
        // Failure or no notify: a resumed chain moves on to the next document. A job with vibrate
        // set shows the retry dialog with the server-fault text. Otherwise the key and retry flag
        // are stored, and an upload starts unless a refresh is pending.
        if (!z4 || documentNamesArr == null) {
            if (z2) {
                accountConfirmActivity.uploadNext(z3, true);
            } else if (job.vibrate) {
                accountConfirmActivity.retryKey = null;
                accountConfirmActivity.refreshControls();
                accountConfirmActivity.showRetryDialog(str, accountConfirmActivity.getString(StringRes.ServerFaultRecommendation), z3);
            } else {
                accountConfirmActivity.retryKey = str;
                accountConfirmActivity.retryAllowed = z3;
                accountConfirmActivity.reloadRequested = false;
                accountConfirmActivity.disableControls();
                if (!accountConfirmActivity.refreshPending) {
                    accountConfirmActivity.startUpload();
                }
            }
        } else {
            accountConfirmActivity.uploadedCount++;
            accountConfirmActivity.retryKey = null;
            accountConfirmActivity.applyDocuments(documentNamesArr, str, false, job);
            // controlsEnabled is static, so this idle state is shared by every instance of the
            // activity.
            AccountConfirmActivity.controlsEnabled = accountConfirmActivity.isIdle();
            accountConfirmActivity.uploadNext(z3, z2);
        }
    }
}
