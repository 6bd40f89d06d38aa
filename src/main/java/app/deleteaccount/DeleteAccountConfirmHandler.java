/*
 * Takes a BadgeList result for the delete-account screen and passes it on through a coroutine. The
 * coroutine is a BackgroundTask2 that carries the result, the config and the view model's
 * loadEvents flow, and it runs on the activity's lifecycle scope.
 */
package app.deleteaccount;

import activities.deleteAccount.DeleteAccountActivity;

import kotlinx.coroutines.flow.MutableSharedFlow;
import app.model2.BadgeList;
import app.tasks.BackgroundTask2;
import app.tasks.ConfigData;
import app.ui.PendingRequest;

import androidx.lifecycle.LifecycleKt;

import coroutines.CoroutineLauncher;

/**
 * Hands a received {@link BadgeList} to the view model's load events
 * on the activity's lifecycle scope.
 */
public final class DeleteAccountConfirmHandler extends PendingRequest<BadgeList> {

    public final DeleteAccountActivity activity;

    public DeleteAccountConfirmHandler(DeleteAccountActivity activity) {
        super(activity, BadgeList.class, true);
        this.activity = activity;
    }

    @Override
    public void onResult(BadgeList result, ConfigData config) {
        DeleteAccountActivity activity = this.activity;
        MutableSharedFlow d = activity.getViewModel().loadEvents;
        // The lifecycle coroutine scope is cancelled once the activity is destroyed, so a result
        // that arrives after that point does not reach the flow.
        CoroutineLauncher.launch(
            LifecycleKt.getCoroutineScope(activity.getLifecycle()), null, null, new BackgroundTask2(d, result, config, null, 10), 3
        );
    }
}
