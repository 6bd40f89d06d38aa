/*
 * Takes an AccountResponse result for the delete-account screen and passes it on through a
 * coroutine. The coroutine is a BackgroundTask2 that carries the result, the config and the view
 * model's refreshEvents flow, and it runs on the activity's lifecycle scope.
 */
package app.deleteaccount;

import activities.deleteAccount.DeleteAccountActivity;

import kotlinx.coroutines.flow.MutableSharedFlow;
import app.model2.AccountResponse;
import app.tasks.BackgroundTask2;
import app.tasks.ConfigData;
import app.ui.PendingRequest;

import androidx.lifecycle.LifecycleKt;

import coroutines.CoroutineLauncher;

/**
 * Hands a received {@link AccountResponse} to the view model's refresh events
 * on the activity's lifecycle scope.
 */
public final class DeleteAccountSubmitHandler extends PendingRequest<AccountResponse> {

    public final DeleteAccountActivity activity;

    public DeleteAccountSubmitHandler(DeleteAccountActivity activity) {
        super(activity, AccountResponse.class, true);
        this.activity = activity;
    }

    @Override
    public void onResult(AccountResponse result, ConfigData config) {
        DeleteAccountActivity activity = this.activity;
        MutableSharedFlow d = activity.getViewModel().refreshEvents;
        // This is the same path as DeleteAccountConfirmHandler except for the target flow and the
        // trailing constant, so changes to one handler usually belong in both.
        CoroutineLauncher.launch(
            LifecycleKt.getCoroutineScope(activity.getLifecycle()),
                null, null, new BackgroundTask2(d, result, config, null, 9), 3);
    }
}
