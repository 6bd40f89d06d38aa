/*
 * Click handler for two dialogs, chosen by the constructor that built it (kind 0 or 1). Kind 0
 * turns a base time plus the day offset picked on a wheel into the post time shown in the form.
 * Kind 1 answers an overlay with "ok", closes it and opens a link. The data and extra fields hold
 * different types per kind, so each branch casts them to what its constructor stored.
 */
package app.ui;

import activities.AdEditActivity;
import activities.BaseActivity;
import activities.OverlayActivity;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import app.util2.DateTimeUtils;
import app.util2.ErrorReporter;
import java.util.Calendar;
import kankan.wheel.widget.WheelView;

public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseActivity activity;
    public final Object data;
    public final long time;
    public final Object extra;

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
    if(kind == 0) {
        final Calendar calendar = DateTimeUtils.utcCalendar;
        // The calendar is shared through DateTimeUtils, so its earlier time is overwritten here.
        calendar.setTimeInMillis(time);
        // the wheel position is the number of days to add
        final int days = ((WheelView) extra).getCurrentItem();
        if (days > 0) {
            // Field 6 is Calendar.DAY_OF_YEAR; for example wheel item 2 moves the time two days
            // forward, and item 0 leaves it unchanged.
            calendar.add(6, days);
        }

        // Fields 13 and 14 are SECOND and MILLISECOND, so the chosen time ends with one second and
        // zero milliseconds.
        calendar.set(13, 1);
        calendar.set(14, 0);
        final TextView timeText = ((PostFormViews) data).timeText;
        final long timeInMillis = calendar.getTimeInMillis();
        timeText.setText(DateTimeUtils.formatFullDate(activity, timeInMillis));
        // The tag keeps the exact millis behind the formatted text.
        timeText.setTag(timeInMillis);
        ErrorReporter.setVisibility(View.GONE, ((PostFormViews) data).timeLocal);
        activity.scheduleUpdate();
    }else{
        ((OverlayActivity) activity).sendResponse(time, (long[]) data, "ok");
        ((OverlayActivity) activity).dismissOverlay();
        ((OverlayActivity) this.activity).openUri((Uri) extra, 0);
    }


    }

    public DialogClickHandler2(final AdEditActivity activity, final PostFormViews views, final long time, final WheelView wheel) {
        super();
        this.kind = 0;
        this.activity = activity;
        this.data = views;
        this.time = time;
        this.extra = wheel;
    }

    public DialogClickHandler2(final OverlayActivity activity, final long time, final long[] ids, final Uri uri) {
        super();
        this.kind = 1;
        this.activity = activity;
        this.time = time;
        this.data = ids;
        this.extra = uri;
    }
}
