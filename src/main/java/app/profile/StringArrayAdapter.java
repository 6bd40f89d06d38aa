/*
 * Pending request typed to String[] for the profile data activity. Each result is cast to String[]
 * and, together with its config, handed to a BackgroundTask2 launched in the activity's lifecycle
 * coroutine scope.
 */
package app.profile;

import activities.profileData.ProfileDataActivity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleKt;

import app.tasks.BackgroundTask2;
import app.tasks.ConfigData;

import app.ui.PendingRequest;

import coroutines.CoroutineLauncher;

public final class StringArrayAdapter extends PendingRequest {
    public final ProfileDataActivity activity;

    public StringArrayAdapter(ProfileDataActivity activity) {
        super(activity, String[].class, true);
        this.activity = activity;
    }

    @Override
    public final void onResult(Object o, ConfigData config) {
        String[] values = (String[]) o;
        ComponentActivity activity = this.activity;
        // Because the scope belongs to the activity's lifecycle, the task is cancelled once that
        // lifecycle is destroyed.
        CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(activity.getLifecycle()), null, null,
                new BackgroundTask2(activity, values, config, null, 20), 3);
    }
}
