/*
 * Formats times from string-resource patterns and sorts a time by how near it is to the present.
 * Every method works on the shared utcCalendar and on two caches. One cache maps a resource id to
 * its pattern string, and the other maps a pattern to a SimpleDateFormat set to UTC. Times given
 * here are already shifted by the local zone offset, as secondsToLocalMillis does, so reading them
 * in UTC yields local wall-clock fields. Each call sets the calendar's time before reading it.
 */
package app.util2;

import android.content.Context;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.collection.SparseArrayCompat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import app.text2.AlphabetData;
import app.res.ids.StringRes;

public abstract class DateTimeUtils {

    public static final TimeZone utcZone;
    public static final Calendar utcCalendar;
    public static final Calendar localCalendar;
    public static final SparseArrayCompat patternCache;
    public static final ArrayMap formatCache;
    public static final Integer[] genitiveMonthNames;

    /**
     * Returns 1 when the time lies beyond the neighbouring year, more than three months across a
     * year boundary or more than nine months within the year. Returns 2 when it is two or more
     * days from today. Returns 4 when it is within 12 hours on the same day, or at most 6 hours
     * away across midnight on yesterday or tomorrow. Returns 3 for the rest of today, yesterday
     * and tomorrow.
     */
    public static final int relativeDayCategory(long time) {
        long systemNow = System.currentTimeMillis();
        // The current instant is shifted by the default zone offset so that reading it through the
        // UTC calendar gives the local fields; 11, 6, 2 and 1 are HOUR_OF_DAY, DAY_OF_YEAR, MONTH
        // and YEAR.
        long deviceNow = systemNow + TimeZone.getDefault().getOffset(systemNow);

        Calendar nowCal = utcCalendar;
        nowCal.setTimeInMillis(deviceNow);
        int nowHour = nowCal.get(11);
        int nowDay = nowCal.get(6);
        int nowMonth = nowCal.get(2);
        int nowYear = nowCal.get(1);
        // The length of the current year, used to carry day numbers across the New Year.
        int nowYearDays = nowCal.getActualMaximum(6);

        nowCal.setTimeInMillis(time);
        int targetHour = nowCal.get(11);
        int targetDay = nowCal.get(6);
        int targetMonth = nowCal.get(2);
        int targetYear = nowCal.get(1);
        int targetYearDays = nowCal.getActualMaximum(6);

        if (systemNow < time) {
            if (targetYear <= nowYear + 1) {
                int monthsAhead = targetMonth - nowMonth;
                boolean farFuture = targetYear == nowYear + 1
                        ? monthsAhead + 12 > 3
                        : monthsAhead > 9;
                if (!farFuture) {
                    if (targetYear == nowYear + 1) {
                        // Counting next year's days on from this year lets a January day compare
                        // with a December one; in a 365-day year January 1 becomes 366, exactly
                        // nowDay + 1 when today is December 31.
                        targetDay += nowYearDays;
                    }
                    if (targetDay > nowDay + 1) {
                        return 2;
                    }
                    int hoursAhead = targetHour - nowHour;
                    if (targetDay == nowDay + 1) {
                        // For tomorrow the hour gap is measured across midnight: at 20:00 today,
                        // 01:00 tomorrow gives 1 - 20 + 24 = 5 hours, which returns 4.
                        hoursAhead += 24;
                        if (hoursAhead <= 6) {
                            return 4;
                        }
                    } else if (hoursAhead <= 12) {
                        return 4;
                    }
                    return 3;
                }
            }
            return 1;
        }

        if (targetYear >= nowYear - 1) {
            int monthsBack = nowMonth - targetMonth;
            boolean farPast = targetYear == nowYear - 1
                    ? monthsBack + 12 > 3
                    : monthsBack > 9;
            if (!farPast) {
                if (targetYear == nowYear - 1) {
                    // Subtracting last year's length puts last December before this January:
                    // December 31 of a 365-day year becomes 0, which is nowDay - 1 when today is
                    // January 1.
                    targetDay -= targetYearDays;
                }
                if (targetDay < nowDay - 1) {
                    return 2;
                }
                int hoursBack = nowHour - targetHour;
                if (targetDay == nowDay - 1) {
                    hoursBack += 24;
                    if (hoursBack <= 6) {
                        return 4;
                    }
                } else if (hoursBack <= 12) {
                    return 4;
                }
                return 3;
            }
        }
        return 1;
    }

    public static final String formatFullDate(Context context, long time) {
        int patternRes = StringRes.PatternDateFormatFull;
        Calendar cal = utcCalendar;
        cal.setTimeInMillis(time);
        return formatPattern(context, patternRes, cal);
    }

    /**
     * Style 1 picks the medium pattern, 2 the tiny date, and 3 hour and minutes with the tiny
     * date; any other value gives the time-only pattern. twoLine only matters for styles 1 and 3.
     */
    public static final String formatTimeStyle(Context context, long time, int style, boolean twoLine) {
        int patternRes;
        if (style == 1) {
            patternRes = twoLine ? StringRes.PatternDateFormatMediumTwoLine : StringRes.PatternDateFormatMedium;
        } else if (style == 2) {
            patternRes = StringRes.PatternDateFormatTiny;
        } else if (style == 3) {
            patternRes = twoLine ? StringRes.PatternHourMinutesAndDateFormatTinyTwoLine : StringRes.PatternHourMinutesAndDateFormatTiny;
        } else {
            patternRes = StringRes.PatternTime;
        }
        Calendar cal = utcCalendar;
        cal.setTimeInMillis(time);
        return formatPattern(context, patternRes, cal);
    }

    /**
     * Same two-level cache lookup as formatPattern, fixed to the full date-time pattern; the time
     * passes through the shared calendar and reaches the format as a Long.
     */
    public static final String formatDateTime(Context context, long time) {
        int patternRes = StringRes.PatternDateTimeFormatFull;
        SparseArrayCompat patterns = patternCache;
        String pattern = (String) patterns.get(patternRes);
        if (pattern == null) {
            pattern = context.getString(patternRes);
            patterns.put(patternRes, pattern);
        }
        SimpleArrayMap formats = formatCache;
        SimpleDateFormat format = (SimpleDateFormat) formats.get(pattern);
        if (format == null) {
            format = new SimpleDateFormat(pattern, ErrorReporter.getLocale());
            format.setTimeZone(utcZone);
            formats.put(pattern, format);
        }
        Calendar cal = utcCalendar;
        cal.setTimeInMillis(time);
        return format.format(Long.valueOf(cal.getTimeInMillis()));
    }

    /**
     * The locale is read only when a format is first built; later calls with the same pattern
     * string reuse the cached format unchanged.
     */
    public static final String formatPattern(Context context, int patternRes, Calendar calendar) {
        SparseArrayCompat patterns = patternCache;
        String pattern = (String) patterns.get(patternRes);
        if (pattern == null) {
            pattern = context.getString(patternRes);
            patterns.put(patternRes, pattern);
        }
        SimpleArrayMap formats = formatCache;
        DateFormat format = (SimpleDateFormat) formats.get(pattern);
        if (format == null) {
            format = new SimpleDateFormat(pattern, ErrorReporter.getLocale());
            format.setTimeZone(utcZone);
            formats.put(pattern, format);
        }
        return format.format(calendar.getTime());
    }

    /**
     * Converts seconds to millis and adds the gap between the device clock and
     * AppHelpers.getServerTime(), unless that returns 0. It then adds the default zone offset at
     * that instant. For example, 1000 seconds at UTC+1 with no correction gives 1,000,000 +
     * 3,600,000 = 4,600,000.
     */
    public static final long secondsToLocalMillis(long seconds) {
        long serverTime = AppHelpers.getServerTime();
        long millis = seconds * 1000;
        if (serverTime != 0) {
            millis += System.currentTimeMillis() - serverTime;
        }
        return millis + TimeZone.getDefault().getOffset(millis);
    }

    static {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        utcZone = tz;
        // Both calendars use the English locale; only utcCalendar is pinned to UTC, while
        // localCalendar takes the default zone.
        Locale locale = AlphabetData.ENGLISH.locale;
        utcCalendar = Calendar.getInstance(tz, locale);
        localCalendar = Calendar.getInstance(locale);
        patternCache = new SparseArrayCompat(0);
        formatCache = new ArrayMap(0);
        // Twelve entries in January-to-December order, so a Calendar MONTH value from 0 to 11
        // indexes its resource.
        genitiveMonthNames = new Integer[]{
                StringRes.JanuaryGenitive, StringRes.FebruaryGenitive,
                StringRes.MarchGenitive, StringRes.AprilGenitive,
                StringRes.MayGenitive, StringRes.JuneGenitive,
                StringRes.JulyGenitive, StringRes.AugustGenitive,
                StringRes.SeptemberGenitive, StringRes.OctoberGenitive,
                StringRes.NovemberGenitive, StringRes.DecemberGenitive
        };
    }
}
