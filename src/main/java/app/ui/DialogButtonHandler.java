/*
 * Dialog button listener with two behaviors, chosen by kind, which the constructor used sets. Kind
 * 0 forwards the stored strings, offset and TariffLayout to EditOrderActivity.saveAddressEdit.
 * Kind 1 reads year, month and day from three wheels, clamps the day to the month's length, and
 * gives a TextView both a localized date text and a yyyy-MM-dd tag for RegisterActivity. The
 * Object fields are cast back in onClick, so their types must match the constructor that set kind.
 */
package app.ui;

import activities.BaseActivity;
import activities.EditOrderActivity;
import activities.RegisterActivity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import app.util2.DateTimeUtils;
import app.util2.ErrorReporter;
import app.res.ids.StringRes;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import kankan.wheel.widget.WheelView;

public final class DialogButtonHandler implements DialogInterface.OnClickListener {

    public final int kind;
    public final BaseActivity target;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    /**
     * Kind 0 passes this to saveAddressEdit; kind 1 adds it as the year base to the first wheel's
     * index.
     */
    public final int offset;

    public DialogButtonHandler(EditOrderActivity target, String firstArg, int offset, String secondArg, String thirdArg, String fourthArg, TariffLayout fifthArg) {
        this.kind = 0;
        this.target = target;
        this.firstArg = firstArg;
        this.offset = offset;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
    }

    public DialogButtonHandler(RegisterActivity target, TextView firstArg, WheelView secondArg, WheelView thirdArg, WheelView fourthArg, int offset, View fifthArg) {
        this.kind = 1;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.offset = offset;
        this.fifthArg = fifthArg;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ((EditOrderActivity) this.target).saveAddressEdit(null, (String) this.firstArg, this.offset, 0, (String) this.secondArg, (String) this.thirdArg, (String) this.fourthArg, (TariffLayout) this.fifthArg);
                return;
            default:
                RegisterActivity registerActivity = (RegisterActivity) this.target;
                TextView textView = (TextView) this.firstArg;
                WheelView wheelView = (WheelView) this.secondArg;
                WheelView wheelView2 = (WheelView) this.thirdArg;
                WheelView wheelView3 = (WheelView) this.fourthArg;
                int i2 = this.offset;
                View view = (View) this.fifthArg;
                ErrorReporter.setErrorState(textView, false);
                try {
                    // Wheel indices become values: year = base + index, month stays 0-based as
                    // Calendar expects, and day = index + 1.
                    int currentItem = wheelView.getCurrentItem() + i2;
                    int currentItem2 = wheelView2.getCurrentItem();
                    int currentItem3 = wheelView3.getCurrentItem() + 1;
                    Calendar calendar = Calendar.getInstance(ErrorReporter.getLocale());
                    calendar.setTimeZone(DateTimeUtils.utcZone);
                    // Calendar fields 5, 1 and 2 are DAY_OF_MONTH, YEAR and MONTH. The day is set
                    // to 1 before the year and month so getActualMaximum measures the chosen
                    // month. Example: base 1950 and indices 40, 1, 30 give 1990, February, day 31,
                    // which is clamped to 28.
                    calendar.set(5, 1);
                    calendar.set(1, currentItem);
                    calendar.set(2, currentItem2);
                    int actualMaximum = calendar.getActualMaximum(5);
                    // Clamp the day to the length of the chosen month.
                    if (currentItem3 > actualMaximum) {
                        currentItem3 = actualMaximum;
                    }
                    calendar.set(5, currentItem3);
                    textView.setText(DateTimeUtils.formatPattern(registerActivity, StringRes.PatternDateFull, calendar));
                    // The month is 0-based, so it is written as month + 1, which makes the example
                    // tag "1990-02-28". Locale.US keeps the digits ASCII whatever the device
                    // locale.
                    textView.setTag(String.format(Locale.US, "%04d-%02d-%02d", Arrays.copyOf(new Object[]{Integer.valueOf(currentItem), Integer.valueOf(currentItem2 + 1), Integer.valueOf(currentItem3)}, 3)));
                    // Increments a static counter in SimpleActivity once for each date
                    // successfully written.
                    SimpleActivity.savedTagE++;
                    registerActivity.updateFormState(false);
                } catch (Throwable th) {
                    ErrorReporter.trackException(th);
                    registerActivity.showMessage(StringRes.ErrorTryAgain);
                }
                view.requestFocus();
                return;
        }
    }
}
