/*
 * Runs one of several actions on a boolean flag, chosen by an action code. Code 0 passes the
 * negated flag to a Function1. Codes 1 and 3, and every code other than 0 to 3, act only when the
 * flag is set: 1 calls a Function0, 3 emits Unit into a shared flow, and the rest emit Unit into a
 * flow taken from a text input adapter. Code 2 either shows the personal-data lock message or
 * opens a date-of-birth dialog of three wheels. That dialog is preset from the view model's stored
 * date, with a base year 80 years back.
 */
package app.deleteaccount;

import activities.BaseActivity;
import activities.profileData.ProfileDataActivity;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.XAlertDialog;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter;
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter;

import kotlinx.coroutines.flow.MutableSharedFlow;
import app.profile.ProfileDataUiState;
import app.profile.ScreenHolder;
import patterns.DatePatterns;
import app.ui.CalendarAdapter2;
import app.ui.CalendarDayAdapter;
import app.ui.CalendarDayAdapter2;
import app.ui.AddressSearchWorker;
import app.ui.DialogChoiceClickHandler;
import app.util2.DateTimeUtils;
import app.util2.ErrorReporter;
import app.util2.LazyConstants;
import app.util2.TypefaceHelper;
import common.WheelDecoration;
import common.WheelDecorations;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Matcher;

import kankan.wheel.widget.WheelView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.CharsKt;

import app.res.ids.ArrayRes;

import app.res.ids.DrawableResources;
import app.res.ids.LayoutRes;
import app.res.ids.StringRes;
import app.res.ids.ViewIds;

/**
 * Runs one of several actions depending on a boolean flag; {@code action} selects which one.
 */
public final class FlagAction implements Function0 {

    /**
     * Only 0, 1, 2 and 3 have their own cases; every other value goes to default.
     */
    public final int action;
    /**
     * It is cast at invoke time to the type the chosen branch expects, so a target of the wrong
     * type throws ClassCastException.
     */
    public final Object target;

    public final boolean enabled;

    /**
     * This constructor fixes the action to 0.
     */
    public FlagAction(Function1 target, boolean enabled) {
        this.action = 0;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public Object invoke() {
        int action = this.action;
        Object target = this.target;
        boolean enabled = this.enabled;

        switch (action) {
            // Case 0 toggles the flag: enabled true gives the callback false, and enabled false
            // gives it true.
            case 0: {
                ((Function1) target).invoke(!enabled);
                return Unit.INSTANCE;
            }

            case 1: {
                Function0 function = (Function0) target;

                ContextMenuColors colors = ContextMenuUiKt.a;
                if (enabled) {
                    function.invoke();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                MutableSharedFlow callback = (MutableSharedFlow) target;

                int i = BasicTextFieldKt.b;
                // tryEmit never suspends; if the flow cannot take the value at once, the value is
                // dropped, since the returned boolean is ignored.
                if (enabled) {
                    callback.tryEmit(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            }

            // Default is written before case 2, but Java matches cases regardless of order, so
            // only codes outside 0 to 3 reach it.
            default: {
                LegacyPlatformTextInputServiceAdapter function = (LegacyPlatformTextInputServiceAdapter) target;

                if (enabled) {
                    // Unit is emitted only when the adapter yields a non-null flow, and tryEmit's
                    // result is ignored here too.
                    MutableSharedFlow callback = ((AndroidLegacyPlatformTextInputServiceAdapter) function).j();
                    if (callback != null) {
                        Unit unit = Unit.INSTANCE;
                        MutableSharedFlow d = (MutableSharedFlow) callback;
                        d.tryEmit(unit);
                    }
                }
                return Unit.INSTANCE;
            }

            case 2: {
                ScreenHolder holder = (ScreenHolder) target;

                // A true flag means the personal data is locked: only the message is shown and no
                // dialog opens.
                if (enabled) {
                    holder.activity.showStringResource(StringRes.PersonalDataLockMsg);
                } else {
                    ProfileDataActivity activity = holder.activity;
                    TimeZone timeZone = DateTimeUtils.utcZone;

                    long time = System.currentTimeMillis();
                    Calendar calendar = DateTimeUtils.utcCalendar;
                    calendar.setTimeInMillis(time);
                    // Field 1 is Calendar.YEAR, so the calendar now holds today's UTC date minus
                    // 80 years; its year becomes baseYear, the first row of the year wheel.
                    calendar.add(1, -80);

                    // Reset the calendar to 00:00:01
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 1);
                    // These are the defaults used when no date matches: year index 62, plus the
                    // month and zero-based day of the shifted calendar date.
                    int yearIndex = 62;
                    int baseYear = calendar.get(Calendar.YEAR);
                    int monthIndex = calendar.get(Calendar.MONTH);
                    int dayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1;
                    String str = ((ProfileDataUiState) activity.getViewModel().uiState.getValue()).dateOfBirth;

                    Matcher matcher = DatePatterns.dateMatcher;
                    // The matcher is a shared instance, so it is reset onto this string before
                    // find().
                    matcher.reset(str);

                    if (matcher.find()) {
                        try {
                            // Group 1 is read as the year, group 2 as the month and group 3 as the
                            // day; getClass() makes a group that did not match throw, and the
                            // catch below handles that like a parse failure.
                            String group = matcher.group(1);
                            group.getClass();

                            // The index is the year's offset from baseYear, clamped to 0..62. For
                            // example, year baseYear+45 gives 45, baseYear+70 gives 62, and any
                            // year before baseYear gives 0.
                            yearIndex = Math.max(0, Math.min(62, Integer.parseInt(group, CharsKt.checkRadix(10)) - baseYear));
                            group = matcher.group(2);
                            group.getClass();

                            // Shifts the month from 1-based to 0-based; its upper bound is checked
                            // later, against the length of the month array.
                            monthIndex = Integer.parseInt(group, CharsKt.checkRadix(10)) - 1;
                            group = matcher.group(3);
                            group.getClass();

                            dayIndex = Integer.parseInt(group, CharsKt.checkRadix(10)) - 1;
                        } catch (Throwable ignore) {
                            // A failure is reported, and every index not yet assigned keeps its
                            // default; if the month fails to parse, the year index is already
                            // updated but month and day keep the calendar values.
                            ErrorReporter.report(ignore);
                        }
                    }

                    try {
                        // Clears any dialog the activity is showing before the new one is built.
                        activity.dismissDialogs();
                        final XAlertDialog.Builder builder = activity.createDialogBuilder(0);
                        LayoutInflater inflater = LayoutInflater.from(builder.getParams().getContext());
                        builder.setTitle(StringRes.DateOfBirth);
                        View view = inflater.inflate(LayoutRes.dialog_date_of_birth, null);

                        WheelView dayWheel = (WheelView) view.findViewById(ViewIds.Day);
                        WheelView monthWheel = (WheelView) view.findViewById(ViewIds.Month);
                        WheelView yearWheel = (WheelView) view.findViewById(ViewIds.Year);
                        // Year rows start at baseYear, the same base that yearIndex was measured
                        // from.
                        CalendarDayAdapter2 yearAdapter2 = new CalendarDayAdapter2(inflater, baseYear, 1);

                        yearWheel.setVisibleItems(7);
                        yearWheel.setViewAdapter(yearAdapter2);
                        yearWheel.e(yearIndex, false, false);

                        // Month names are loaded once and cached
                        String[] months = BaseActivity.monthNames;
                        if (months == null) {
                            months = activity.getResources().getStringArray(ArrayRes.months_for_format);
                            BaseActivity.monthNames = months;
                        }

                        CalendarAdapter2 monthAdapter = new CalendarAdapter2(inflater, months, 1);

                        monthWheel.setVisibleItems(7);
                        monthWheel.setViewAdapter(monthAdapter);
                        // Caps the month index at the last name; with 12 names, a parsed index of
                        // 14 becomes 11.
                        int monthPosition = Math.min(monthIndex, months.length - 1);
                        monthWheel.e(monthPosition, false, false);

                        CalendarDayAdapter dayAdapter = new CalendarDayAdapter(inflater, 1);
                        dayWheel.setVisibleItems(7);
                        dayWheel.setViewAdapter(dayAdapter);
                        // The day index is capped at 30, so a parsed day of 31 or more maps to the
                        // 31st row.
                        dayWheel.e(Math.min(dayIndex, 30), false, false);
                        WheelDecoration colors = WheelDecorations.shared.getValue();

                        yearWheel.a(colors);
                        monthWheel.f.add(colors);
                        dayWheel.f.add(colors);

                        boolean darkTheme = activity.darkTheme;
                        // The shadow drawables follow the activity's theme: one pair for dark and
                        // one for light.
                        int top = darkTheme ? DrawableResources.wheel_shadow_top_dialog_dark : DrawableResources.wheel_shadow_top_dialog;
                        int bottom = darkTheme ? DrawableResources.wheel_shadow_bottom_dialog_dark : DrawableResources.wheel_shadow_bottom_dialog;

                        yearWheel.f(top, bottom);
                        monthWheel.f(top, bottom);
                        dayWheel.f(top, bottom);

                        // Assign view to dialog
                        builder.getParams().setView(view);
                        // The OK handler gets the three wheels and baseYear, the same base the
                        // year adapter was built with.
                        builder.setPositiveButton(
                            StringRes.OK, new DialogChoiceClickHandler(
                                activity, yearWheel, monthWheel, dayWheel, baseYear
                            )
                        );

                        builder.setNegativeButton(StringRes.Cancel, null);
                        builder.getParams().setOnCancelListener(new AddressSearchWorker(activity, 8));
                        builder.getParams().setCancelable(true);

                        // Show dialog
                        activity.currentDialog = builder.create();
                        Dialog dialog = activity.currentDialog;
                        // The dialog can still be cancelled with the back key, which fires the
                        // cancel listener, but a touch outside it does not cancel it.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();

                        // This is applied after show(), once the dialog's views have been created.
                        TypefaceHelper.resetDialogTypeface(dialog);

                    } catch (Throwable t) {

                        ErrorReporter.report(t);
                        // Any failure while building or showing the dialog is reported, and the
                        // user sees a generic try-again message instead.
                        activity.showStringResource(StringRes.ErrorTryAgain);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    public FlagAction(int action, Object target, boolean enabled) {
        this.action = action;
        this.enabled = enabled;
        this.target = target;
    }
}
