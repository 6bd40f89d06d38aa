/*
 * Formats a number for one mask by inserting the separator (a space, as passed to the base
 * constructor) at fixed positions chosen by mode, and adds one extra length rule for mode 1. Some
 * modes first normalise the input through MaskUtils.normalizeNumber, and modes without a case of
 * their own fall back to the base class, which only normalises. Every inserting mode reuses the
 * one static FormatConstants.sharedBuilder, cleared first, and returns a new String built from it.
 */
package app.tasks;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;
import app.util2.ErrorReporter;

public final class CountryMaskFormatter extends MaskFormatter {
    public final int mode;

    public CountryMaskFormatter(int minLength, String group, String[] aliases, int maxLength, String suffix, int karma, Pattern pattern, int minIndex, int altCode, int primaryCode, int limit, String[] altAliases, Pattern[] patterns, int mode) {
        super(minLength, group, aliases, maxLength, suffix, karma, pattern, minIndex, altCode, primaryCode, limit, altAliases, patterns, ' ');
        this.mode = mode;
    }

    @Override
    public String format(String number) {
        switch (this.mode) {
            case 0:
                // Mode 0 strips the shared pattern's matches, uppercases the rest, then keeps its
                // first primaryCode characters.
                Matcher matcher = unnamed.PatternHolder.getMatcher();
                matcher.reset(number);
                return StringsKt.take(ErrorReporter.toUpperCase(matcher.find() ? matcher.replaceAll("") : number, ErrorReporter.locale()), this.primaryCode);

            case 1:
                int len1 = number.length();
                if (len1 > 1) {
                    StringBuilder sb1 = FormatConstants.sharedBuilder;
                    sb1.setLength(0);
                    sb1.append(number);
                    char c1 = this.separator;
                    // Each insert index counts the separators already added, so positions refer to
                    // the growing string: "12345678" becomes "1 2345678", then "1 234 5678", then
                    // "1 234 56 78".
                    sb1.insert(1, c1);
                    if (len1 > 4) {
                        sb1.insert(5, c1);
                        if (len1 > 6) {
                            sb1.insert(8, c1);
                        }
                    }
                    return sb1.toString();
                }
                return number;

            case 2:
                int len2 = number.length();
                if (len2 > 2) {
                    StringBuilder sb2 = FormatConstants.sharedBuilder;
                    sb2.setLength(0);
                    sb2.append(number);
                    char c2 = this.separator;
                    // "123456" becomes "12 3456" and then "12 345 6"; five characters get only the
                    // first separator, as "12 345".
                    sb2.insert(2, c2);
                    if (len2 > 5) {
                        sb2.insert(6, c2);
                    }
                    return sb2.toString();
                }
                return number;

            case 5:
                // Mode 5 works on the normalised text, so an 8-character input such as "AB12CD34",
                // if normalising leaves it as it is, gives "AB12 CD34" and then "AB12 CD 34".
                String normalized5 = MaskUtils.normalizeNumber(number, getMatchers());
                int len5 = normalized5.length();
                if (len5 > 4) {
                    StringBuilder sb5 = FormatConstants.sharedBuilder;
                    sb5.setLength(0);
                    sb5.append(normalized5);
                    char c5 = this.separator;
                    sb5.insert(4, c5);
                    if (len5 > 6) {
                        sb5.insert(7, c5);
                    }
                    return sb5.toString();
                }
                return normalized5;

            case 6:
                int len6 = number.length();
                if (len6 > 2) {
                    StringBuilder sb6 = FormatConstants.sharedBuilder;
                    sb6.setLength(0);
                    sb6.append(number);
                    char c6 = this.separator;
                    // "12345678" gives "12 345678" and then "12 3456 78"; up to six characters get
                    // only the first separator.
                    sb6.insert(2, c6);
                    if (len6 > 6) {
                        sb6.insert(7, c6);
                    }
                    return sb6.toString();
                }
                return number;

            case 7:
                int len7 = number.length();
                if (len7 > 4) {
                    StringBuilder sb7 = FormatConstants.sharedBuilder;
                    sb7.setLength(0);
                    sb7.append(number);
                    char c7 = this.separator;
                    // Same positions as mode 5, but applied to the raw input without normalising.
                    sb7.insert(4, c7);
                    if (len7 > 6) {
                        sb7.insert(7, c7);
                    }
                    return sb7.toString();
                }
                return number;

            case 8:
                String normalized8 = MaskUtils.normalizeNumber(number, getMatchers());
                int len8 = normalized8.length();
                if (len8 > 2) {

                    StringBuilder sb8 = FormatConstants.sharedBuilder;
                    sb8.setLength(0);

                    // The digit test reads the raw input at index 2, or at index 3 when index 2
                    // already holds the separator, so text formatted earlier is judged like
                    // unformatted text.
                    char ch2 = number.charAt(2);
                    char separatorChar = this.separator;
                    char checkChar;
                    if (ch2 == separatorChar) checkChar = number.charAt(3);
                    else checkChar = ch2;
                    if (Character.isDigit(checkChar)) {
                        // Digit branch: cut to primaryCode characters, then separators at 2 and,
                        // when the untrimmed normalised text is longer than 5, at 6; "1234567"
                        // with primaryCode 7 gives "12 345 67".
                        sb8.append(StringsKt.take(normalized8, this.primaryCode));
                        char c8d = this.separator;
                        sb8.insert(2, c8d);
                        if (len8 > 5) {
                            sb8.insert(6, c8d);
                        }
                        return sb8.toString();
                    }
                    // Otherwise cut to altCode characters with one separator at 3; "ABC123" with
                    // altCode 6 gives "ABC 123".
                    sb8.append(StringsKt.take(normalized8, this.altCode));
                    char c8e = this.separator;
                    if (len8 > 3) {
                        sb8.insert(3, c8e);
                    }
                    return sb8.toString();
                }
                return normalized8;

            case 9:
                String normalized9 = MaskUtils.normalizeNumber(number, getMatchers());
                int len9 = normalized9.length();
                if (len9 > 2) {
                    StringBuilder sb9 = FormatConstants.sharedBuilder;
                    sb9.setLength(0);
                    sb9.append(normalized9);
                    char c9 = this.separator;
                    // "AB1234" becomes "AB 1234" and then "AB 12 34".
                    sb9.insert(2, c9);
                    if (len9 > 4) {
                        sb9.insert(5, c9);
                    }
                    return sb9.toString();
                }
                return normalized9;
        }
        // Modes 3, 4 and any other value only normalise, through the base format.
        return super.format(number);
    }

    @Override
    public boolean isWithinLimit(String currentNumber, int length) {
        switch (this.mode) {
            case 1:
                // Mode 1: below minIndex every length passes; from minIndex on, the character at
                // index 6 must be 1 to 9 (':' follows '9' in char order) and length must stay
                // under limit.
                if (length >= this.minIndex) {
                    char charAt = currentNumber.charAt(6);
                    if ('1' > charAt || charAt >= ':' || length >= this.limit) {
                        return false;
                    }
                }
                return true;
        }
        return super.isWithinLimit(currentNumber, length);
    }
}
