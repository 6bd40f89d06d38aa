/*
 * Dialog click listener that passes a passenger's review or ride-order values to MainActivity. All
 * values are captured in the constructor; the clicked button index is ignored and mode alone picks
 * the action: -1 opens PassengerReviewActivity with a Filter built from them, 0 requests a ride
 * order and schedules an update, and any other mode does nothing.
 */
package app.ui;

import activities.MainActivity;
import activities.PassengerReviewActivity;

import android.content.DialogInterface;
import android.content.Intent;

import app.App;
import app.model2.Filter;

import java.util.List;

public final class PassengerReviewDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int count;
    public final long endTime;
    public final int mode;
    public final String passengerId;
    public final List sessions;
    public final List shifts;
    public final long startTime;
    public final String title;

    public PassengerReviewDialogListener(int mode, long startTime, List shifts, List sessions, String passengerId, int count, MainActivity activity, String title, long endTime) {
        this.mode = mode;
        this.startTime = startTime;
        this.shifts = shifts;
        this.sessions = sessions;
        this.passengerId = passengerId;
        this.count = count;
        this.activity = activity;
        this.title = title;
        this.endTime = endTime;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int[] menuIds = MainActivity.quickMenuIds;
        switch (this.mode) {
            case -1:
                Filter filter = new Filter();
                // Negative start times count as 0. With App.orderBaseAmount above 0 the range
                // starts that much earlier, floored at 0: start 10000 and base 3000 give fromTime
                // 7000, start 2000 and base 5000 give 0; otherwise fromTime equals start.
                long start = Math.max(0L, startTime);
                long offset = App.orderBaseAmount;
                long period = offset > 0L ? Math.max(0L, start - offset) : start;
                filter.toTime = App.orderBaseAmount;
                filter.fromTime = period;
                filter.items = shifts;
                filter.extraItems = sessions;
                filter.title = passengerId;
                filter.limit = count;
                // Request code 5 identifies this launch when its result returns to the activity.
                activity.startActivityForResultSafe(5, new Intent(activity, PassengerReviewActivity.class).putExtra("passenger_review", filter));
                return;
            case 0:
                activity.requestRideOrder(title, passengerId, shifts, sessions, count, endTime, startTime);
                activity.scheduleUpdate();
                return;
            default:
                return;
        }
    }
}
