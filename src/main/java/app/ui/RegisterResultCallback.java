/*
 * Response handler for RegisterActivity: it clears the submitting flag, then launches a
 * CoroutineTask with the String[] response and the status on the activity's lifecycle coroutine
 * scope.
 */
package app.ui;

import activities.RegisterActivity;
import androidx.lifecycle.LifecycleKt;
import app.tasks.ApiClient;
import app.tasks.ConfigData;
import app.tasks.CoroutineTask;
import coroutines.CoroutineLauncher;

public final class RegisterResultCallback extends ApiClient {
    public final RegisterActivity activity;

    @Override
    public final void onResponse(final Object response, final ConfigData listener) {
        this.activity.submitting = false;
        // The lifecycle scope cancels the launched task once the activity's lifecycle is
        // destroyed.
        CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(this.activity.getLifecycle()), null, null, new CoroutineTask((String[]) (response), listener, null, 7), 3);
    }

    public RegisterResultCallback(final RegisterActivity activity, final RegisterActivity owner) {
        super(owner, String[].class);
        this.activity = activity;
    }
}
