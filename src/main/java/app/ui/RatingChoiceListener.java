package app.ui;

import activities.MyRatingActivity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Maps choice 0 to 3 onto actions 6, 3, -3 and 7, and any other choice onto -7. The clicked button
 * index is ignored.
 */
public final class RatingChoiceListener implements DialogInterface.OnClickListener {
    public final int choice;
    public final MyRatingActivity activity;

    public RatingChoiceListener(MyRatingActivity activity, int choice) {
        this.choice = choice;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (choice) {
            case 0:
                // Reading accountConfirmIntent has no effect on the action chosen.
                Intent intent = MyRatingActivity.accountConfirmIntent;
                activity.runAction(6);
                break;
            case 1:
                Intent intent2 = MyRatingActivity.accountConfirmIntent;
                activity.runAction(3);
                break;
            case 2:
                Intent intent3 = MyRatingActivity.accountConfirmIntent;
                activity.runAction(-3);
                break;
            case 3:
                Intent intent4 = MyRatingActivity.accountConfirmIntent;
                activity.runAction(7);
                break;
            default:
                Intent intent5 = MyRatingActivity.accountConfirmIntent;
                activity.runAction(-7);
                break;
        }
    }
}
