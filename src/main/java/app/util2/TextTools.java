/*
 * Text helpers that add email, web and phone links to a TextView and reduce phone numbers and
 * money amounts to canonical strings. They also format resource templates with one capitalized
 * argument and percent-encode characters. Number parsing shares one NumberFormat per locale from
 * getNumberFormat, with the locale taken from ErrorReporter.currentLocale(). Several methods reuse
 * static StringBuilders and a shared Matcher, so they keep state between calls.
 */
package app.util2;

import android.content.res.Resources;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.widget.TextView;

import app.carinput.IndexedSupplier;
import app.model2.ArrayLookup;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.collections.ArraysKt;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public abstract class TextTools {
    /**
     * Maps each Locale to the adjusted NumberFormat that getNumberFormat built for it.
     */
    public static final HashMap formatCache = new HashMap<>();
    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };
    /**
     * Reused by formatIndexed, which clears it before each use.
     */
    public static final StringBuilder sharedBuilder = new StringBuilder();

    /**
     * Built on first use without locking. formatIndexed casts the value to a Matcher and resets it
     * for each template.
     */
    public static final Object placeholderPattern$delegate =
            LazyKt.lazy(LazyThreadSafetyMode.NONE, new IndexedSupplier(14));

    public static final LinkifyTransform linkTransform = new LinkifyTransform();

    /**
     * Links emails under a mailto: scheme, then web addresses with no scheme, then phone numbers
     * under tel: with the accept-all filter and linkTransform. A NullPointerException from any
     * step is swallowed silently and any other Throwable is reported. In both cases the later
     * steps are skipped.
     */
    public static final void addLinks(TextView textView) {
        try {
            Linkify.addLinks(textView, (Pattern) LinkPatterns.emailPattern$delegate.getValue(), "mailto:");
            Linkify.addLinks(textView, (Pattern) LinkPatterns.webPattern$delegate.getValue(), null);
            Linkify.addLinks(textView, (Pattern) LinkPatterns.phonePattern$delegate.getValue(), "tel:",
                    LinkPatterns.filter,
                    TextTools.linkTransform);
        } catch (NullPointerException e) {
            // ignored
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }


    /**
     * Keeps only '+' and digits, then adds a leading '+' if one is missing, so "(555) 123-4567"
     * becomes "+5551234567". Input with no digit or '+' gives "", and a '+' found mid-string stays
     * where it is.
     */
    public static final String normalizePhone(String raw) {
        StringBuilder result = new StringBuilder();

        int length = raw.length();
        int i = 0;
        while (i < length) {
            char c = raw.charAt(i);
            if (c == '+' || Character.isDigit(c)) {
                result.append(c);
            }
            i++;
        }

        if (result.length() == 0) return "";

        char first = result.charAt(0);
        if (first != '+') {
            result.insert(0, '+');
        }

        return result.toString();
    }


    /**
     * Parses a locale-formatted amount and returns it in hundredths as an integer string, rounded
     * half up at two decimals. In an en-US locale, "1,234.567" cleans to "1234.567", rounds to
     * 1234.57 and returns "123457". Returns "" for empty input, input without digits, or a lone
     * ".". Text that cleans to something BigDecimal rejects, such as two decimal points, is
     * reported and also gives "".
     */
    public static final String toMinorUnits(String text) {
        // This builder belongs to another class; it is cleared below before use.
        StringBuilder cleaned = ArrayLookup.sharedBuilder;

        int length = text.length();
        if (length == 0) return "";

        NumberFormat formatter = TextTools.getNumberFormat();
        DecimalFormatSymbols symbols;
        if (formatter instanceof DecimalFormat) {
            DecimalFormat df = (DecimalFormat) formatter;
            symbols = df.getDecimalFormatSymbols();
        } else {
            symbols = new DecimalFormatSymbols();
        }

        char decimalSep = symbols.getDecimalSeparator();
        char groupingSep = symbols.getGroupingSeparator();

        boolean hasNumber = false;
        cleaned.setLength(0);
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                cleaned.append(c);
                hasNumber = true;
            } else if (c == decimalSep) {
                cleaned.append('.');
            } else {
                Character[] separators = LocaleNumberFormatter.SEPARATOR_CHARS;
                // Grouping separators and whitespace are dropped, except a SEPARATOR_CHARS
                // character at the very start, which becomes a leading decimal point. Any other
                // non-digit counts as a decimal point only if it is in SEPARATOR_CHARS.
                if (c != groupingSep && !CharsKt.isWhitespace(c)) {
                    if (ArraysKt.contains(separators, c)) {
                        cleaned.append('.');
                    }
                } else {
                    if (cleaned.length() == 0 && ArraysKt.contains(separators, c)) {
                        cleaned.append('.');
                    }
                }
            }
        }

        String cleanedStr = cleaned.toString();
        int cleanedLen = cleanedStr.length();

        if (hasNumber && cleanedLen != 0 && !(cleanedLen == 1 && cleanedStr.charAt(0) == '.')) {
            try {
                BigDecimal decimal = new BigDecimal(cleanedStr)
                        .setScale(2, RoundingMode.HALF_UP)
                        .movePointRight(2);

                return decimal.toBigInteger().toString();
            } catch (Exception e) {
                ErrorReporter.report(e);
                return "";
            }
        }
        return "";
    }

    /**
     * Returns a cached NumberFormat for the current locale, built on first request. The instance
     * is shared, so any change to it affects later callers.
     */
    public static final NumberFormat getNumberFormat() {
        Locale locale = ErrorReporter.currentLocale();
        HashMap cache = formatCache;
        NumberFormat formatter = (NumberFormat) cache.get(locale);
        if (formatter == null) {
            formatter = NumberFormat.getInstance(locale);
            if (formatter instanceof DecimalFormat) {
                DecimalFormatSymbols symbols = ((DecimalFormat) formatter).getDecimalFormatSymbols();
                if (symbols != null) {
                    // A space or no-break space grouping separator is swapped for U+202F, the
                    // narrow no-break space. getDecimalFormatSymbols returns a copy, so the
                    // symbols must be set back on the format for the change to apply.
                    char group = symbols.getGroupingSeparator();
                    if (group == ' ' || group == '\u00A0') {
                        symbols.setGroupingSeparator('\u202F');
                        ((DecimalFormat) formatter).setDecimalFormatSymbols(symbols);
                    }
                }
            }
            cache.put(locale, formatter);
        }
        return formatter;
    }

    public static final String getResourceFormatted(Resources resources, int resId, Object... args) {
        String template = resources.getString(resId);
        // Hands formatIndexed a copy of the arguments.
        return formatIndexed(template, Arrays.copyOf(args, args.length));
    }

    /**
     * Title-cases the first character of one argument, then formats the template with
     * String.format. The argument is picked by the first placeholder match: group 1 is a 1-based
     * index, so "2" selects args[1], which changes only if it is a non-empty String. A new array
     * carries the change, leaving the caller's array as is. With no arguments the template is
     * returned unformatted.
     */
    public static final String formatIndexed(String template, Object... args) {
        if (args.length <= 0) return template;

        Matcher matcher = (Matcher) ((Lazy) TextTools.placeholderPattern$delegate).getValue();
        matcher.reset(template);

        boolean found = matcher.find();

        if (found) {
            String group = matcher.group(1);

            if (group != null && TextUtils.isDigitsOnly(group)) {
                int index = Integer.parseInt(group) - 1;

                if (index >= 0 && index < args.length) {
                    Object arg = args[index];

                    String str = arg instanceof String ? (String) arg : null;


                    if (str != null) {
                        int len = str.length();
                        if (len <= 0) str = null;

                        if (str != null) {
                            StringBuilder sb = sharedBuilder;
                            sb.setLength(0);
                            int i = 0;
                            while (i < len) {
                                char c = str.charAt(i);
                                if (i == 0) {
                                    sb.append(ErrorReporter.titleCase(c, ErrorReporter.currentLocale()));
                                } else {
                                    sb.append(c);
                                }
                                i++;
                            }

                            String modified = sb.toString();

                            Object[] replaced = new Object[args.length];
                            int j = 0;
                            while (j < args.length) {
                                replaced[j] = (index == j) ? modified : args[j];
                                j++;
                            }
                            args = replaced;
                        }
                    }
                }
            }
        }

        // String.format without a Locale uses the default format locale, not
        // ErrorReporter.currentLocale().
        return String.format(template, Arrays.copyOf(args, args.length));
    }


    /**
     * Appends ASCII letters, digits and _-!.~* unchanged. Any other character becomes '%' plus two
     * uppercase hex digits from the low eight bits of codePoint, so ' ' (0x20) becomes "%20".
     */
    public static final void appendUrlEncoded(int codePoint, StringBuilder builder) {
        char c = (char) codePoint;

        boolean isAlpha =
                ('A' <= c && c < '[') ||
                        ('a' <= c && c < '{');

        boolean isDigit = '0' <= c && c < ':';
        boolean isSpecial = StringsKt.contains("_-!.~*", c, false);

        if (isAlpha || isDigit || isSpecial) {
            builder.append(c);
        } else {
            builder.append('%');
            builder.append(HEX_DIGITS[(codePoint >>> 4) & 0x0F]);
            builder.append(HEX_DIGITS[codePoint & 0x0F]);
        }
    }
}
