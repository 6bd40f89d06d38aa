package patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The driver's date of birth as the profile keeps it (year-month-day, as ProfileDataViewModel writes it):
 * groups 1 to 3 are year, month and day. One shared matcher, for the main thread; reset it to the text first.
 */
public final class DatePatterns {
    public static final Matcher dateMatcher = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})").matcher("");

    private DatePatterns() {
    }
}
