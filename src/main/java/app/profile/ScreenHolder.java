/*
 * Pairs the profile activity with its view model so screen callbacks such as SubmitAction and
 * ScreenLambda can reach both.
 */
package app.profile;

import activities.profileData.ProfileDataActivity;

public final class ScreenHolder {
    public final ProfileDataActivity activity;
    public final ProfileDataViewModel viewModel;
    public ScreenHolder(ProfileDataActivity activity, ProfileDataViewModel viewModel) {
        this.activity= activity;
        this.viewModel= viewModel;
    }

    /** The top bar's back arrow closes the screen. */
    public void onTopBarNavigationClick() {
        activity.finish();
    }
}
