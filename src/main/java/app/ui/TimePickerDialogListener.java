/*
 * When the time picker dialog of AdEditActivity is confirmed, builds a timestamp from a base time
 * plus the offsets picked on three wheels. It then shows the result formatted in the form's time
 * text, stores the millis as that view's tag, makes the local-time view visible and schedules an
 * update.
 */
package app.ui;

import activities.AdEditActivity;
import activities.BaseActivity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import app.util2.DateTimeUtils;
import app.util2.ErrorReporter;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

public final class TimePickerDialogListener implements DialogInterface.OnClickListener {
    public final AdEditActivity activity;
    public final PostFormViews info;
    public final long time;
    public final WheelView dayWheel;
    public final WheelView hourWheel;
    public final WheelView minuteWheel;

    public TimePickerDialogListener(AdEditActivity adEditActivity, PostFormViews views, long time, WheelView wheelView, WheelView wheelView2, WheelView wheelView3) {
        this.activity = adEditActivity;
        this.info = views;
        this.time = time;
        this.dayWheel = wheelView;
        this.hourWheel = wheelView2;
        this.minuteWheel = wheelView3;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The shared utcCalendar is set to the base time, so the offsets are added in UTC with no
        // zone shift.
        Calendar calendar = DateTimeUtils.utcCalendar;
        calendar.setTimeInMillis(this.time);
        // Wheel positions are offsets from the base. Day 1, hour 2 and minute item 3 add 1 day, 2
        // hours and 15 minutes, and a position of 0 adds nothing.
        int currentItem = this.dayWheel.getCurrentItem();
        if (currentItem > 0) {
            calendar.add(6, currentItem);
        }
        currentItem = this.hourWheel.getCurrentItem();
        if (currentItem > 0) {
            calendar.add(11, currentItem);
        }
        currentItem = this.minuteWheel.getCurrentItem();
        if (currentItem > 0) {
            // the minute wheel counts in steps of five minutes
            calendar.add(12, currentItem * 5);
        }
        // Seconds are fixed at 2 and milliseconds at 0, whatever the base time held.
        calendar.set(13, 2);
        calendar.set(14, 0);
        PostFormViews views = this.info;
        TextView textView = views.timeText;
        long timeInMillis = calendar.getTimeInMillis();
        BaseActivity baseActivity = this.activity;
        textView.setText(DateTimeUtils.formatDateTime(baseActivity, timeInMillis));
        // The tag holds the exact millis as a Long next to the formatted text.
        textView.setTag(Long.valueOf(timeInMillis));
        ErrorReporter.setVisibility(View.VISIBLE, views.timeLocal);
        baseActivity.scheduleUpdate();
    }
}
