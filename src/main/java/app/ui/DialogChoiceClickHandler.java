/*
 * Dialog click listener with two behaviors chosen by kind. Kind 0 treats the clicked index as a
 * menu position: within 0..limit it opens the menu item id at that index, otherwise it closes the
 * dialog. Kind 1 builds a birth date from three wheels, with limit as the year base, and passes it
 * to the profile view model. The Object fields hold values of different types for each kind and
 * are cast back in onClick.
 */
package app.ui;

import activities.BaseDriverActivity;
import activities.MainActivity;
import activities.profileData.ProfileDataActivity;

import android.content.DialogInterface;

import app.util2.DateTimeUtils;
import app.util2.ErrorReporter;
import app.res.ids.StringRes;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

public final class DialogChoiceClickHandler implements DialogInterface.OnClickListener {

    public final int kind;
    public final int limit;
    public final BaseDriverActivity target;
    public final Object firstData;
    public final Object secondData;
    public final Object thirdData;

    public DialogChoiceClickHandler(ProfileDataActivity profileDataActivity, WheelView wheelView, WheelView wheelView2, WheelView wheelView3, int i) {
        this.kind = 1;
        this.target = profileDataActivity;
        this.firstData = wheelView;
        this.secondData = wheelView2;
        this.thirdData = wheelView3;
        this.limit = i;
    }

    public DialogChoiceClickHandler(int i, MainActivity mainActivity, int[] iArr, String str, MainPagerAdapter mainPagerAdapter) {
        this.kind = 0;
        this.limit = i;
        this.target = mainActivity;
        this.firstData = iArr;
        this.secondData = str;
        this.thirdData = mainPagerAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                int[] iArr = (int[]) this.firstData;
                String str = (String) this.secondData;
                MainPagerAdapter mainPagerAdapter = (MainPagerAdapter) this.thirdData;
                int i2 = this.limit;
                // Negative indices come from the dialog's fixed buttons (DialogInterface uses -1,
                // -2 and -3 for them), so they close the dialog. Index limit itself is accepted,
                // so iArr needs at least limit + 1 entries.
                if (i < 0 || i > i2) {
                    mainActivity.closeDialog();
                    return;
                } else {
                    mainActivity.openMenuItem(iArr[i], str, mainPagerAdapter);
                    return;
                }
            default:
                ProfileDataActivity profileDataActivity = (ProfileDataActivity) this.target;
                WheelView wheelView = (WheelView) this.firstData;
                WheelView wheelView2 = (WheelView) this.secondData;
                WheelView wheelView3 = (WheelView) this.thirdData;
                try {
                    // Example: limit 1940 and indices 50, 3, 30 give year 1990, month 3 (April,
                    // 0-based) and day 31, which the clamp below cuts to 30.
                    int year = this.limit + wheelView.getCurrentItem();
                    int month = wheelView2.getCurrentItem();
                    int day = wheelView3.getCurrentItem() + 1;
                    Calendar calendar = Calendar.getInstance(ErrorReporter.getLocale());
                    calendar.setTimeZone(DateTimeUtils.utcZone);
                    // The day is set to 1 before the month so getActualMaximum reports the chosen
                    // month's length; field 5 is DAY_OF_MONTH.
                    calendar.set(5, 1);
                    calendar.set(1, year);
                    calendar.set(2, month);
                    int actualMaximum = calendar.getActualMaximum(5);
                    // Clamp the day to the length of the chosen month.
                    if (day > actualMaximum) {
                        day = actualMaximum;
                    }
                    calendar.set(5, day);
                    // setBirthDate gets the plain ints with a 0-based month; the calendar only
                    // supplies the month length for the clamp.
                    profileDataActivity.getViewModel().setBirthDate(year, month, day);
                } catch (Throwable th) {
                    ErrorReporter.trackException(th);
                    profileDataActivity.showMessage(StringRes.ErrorTryAgain);
                }
                return;
        }
    }
}
