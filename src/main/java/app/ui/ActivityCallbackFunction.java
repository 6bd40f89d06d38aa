/*
 * Kotlin zero-argument function that, when invoked, returns one of two values from a rating
 * screen: its rating colors for mode 0, and its color state lists for any other mode.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class ActivityCallbackFunction implements Function0 {
    public final int mode;
    public final activities.RatingBaseActivity activity;

    public ActivityCallbackFunction(activities.RatingBaseActivity do_, int mode) {
        this.mode = mode;
        activity = do_;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return activities.RatingBaseActivity.getRatingColors(activity);
            default:
                return activities.RatingBaseActivity.getRatingColorStateLists(activity);
        }
    }
}
