/*
 * Request for the account-confirm screen that passes its result, an AuthSession array, together
 * with its job straight to the activity's onLoadResult.
 */
package app.ui;

import activities.AccountConfirmActivity;

import app.model2.AuthSession;
import app.tasks.ConfigData;

public final class DocumentsLoadRequest extends ItemNameLinker {
    public final AccountConfirmActivity activity3;

    public DocumentsLoadRequest(AccountConfirmActivity accountConfirmActivity) {
        super(accountConfirmActivity);
        this.activity3 = accountConfirmActivity;
    }

    @Override  // app.ui.PendingRequest
    public final void onResult(Object data, ConfigData job) {
        AuthSession[] authSessionArr = (AuthSession[]) data;
        this.activity3.onLoadResult(authSessionArr, job);
    }
}
