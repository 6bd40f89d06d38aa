/*
 * Dialog button listener for the rating screen that turns its choice number into a runAction code,
 * whichever button was pressed.
 */
package app.ui;

import activities.MyRatingActivity;

import android.content.DialogInterface;

public final class RatingChoiceListener implements DialogInterface.OnClickListener {
    public final int choice;
    public final MyRatingActivity activity;

    public RatingChoiceListener(MyRatingActivity activity, int choice) {
        this.choice = choice;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Choice 0 gives 6, choice 1 gives 3, choice 2 gives -3, choice 3 gives 7, and any other
        // choice gives -7.
        switch (choice) {
            case 0:
                activity.runAction(6);
                break;
            case 1:
                activity.runAction(3);
                break;
            case 2:
                activity.runAction(-3);
                break;
            case 3:
                activity.runAction(7);
                break;
            default:
                activity.runAction(-7);
                break;
        }
    }
}
