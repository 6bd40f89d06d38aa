/*
 * Receives a PersonalData result for the profile activity and passes it, with its ConfigData, to a
 * BackgroundTask2 of kind 21 launched in the activity lifecycle's coroutine scope, so the task is
 * cancelled when that lifecycle is destroyed.
 */
package app.profile;

import activities.profileData.ProfileDataActivity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleKt;

import app.ui.PendingRequest;

import coroutines.CoroutineLauncher;

import app.model2.PersonalData;

import app.tasks.BackgroundTask2;
import app.tasks.ConfigData;

public final class ProfileDataEventHandler extends PendingRequest {
    public final ProfileDataActivity activity;
    public ProfileDataEventHandler(ProfileDataActivity activity) {
        super(activity, PersonalData.class, (boolean) true);
        this.activity= activity;
    }
    @Override
    public final @SuppressWarnings("NullableProblems") void onResult(Object result0, ConfigData config) {
        // Any result type other than PersonalData throws ClassCastException here.
        PersonalData result= (PersonalData) result0;
        ComponentActivity activity= this.activity;
        CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(activity.getLifecycle()), null, null, new BackgroundTask2(activity, result, config, null, 21), 3);
    }
}
