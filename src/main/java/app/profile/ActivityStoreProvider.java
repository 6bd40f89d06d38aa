/*
 * Returns, on each call, one of two objects from the profile-data activity; the mode fixed at
 * construction decides which one.
 */
package app.profile;

import activities.profileData.ProfileDataActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityStoreProvider implements Function0 {

    public final ProfileDataActivity activity;
    public final int mode;

    public ActivityStoreProvider(ProfileDataActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Mode 0 returns the activity's ViewModelStore. Any other value, for example 1, returns
        // its default ViewModel creation extras.
        switch (this.mode) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
