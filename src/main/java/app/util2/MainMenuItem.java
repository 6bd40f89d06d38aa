/*
 * Formats money amounts, grouped integers, card numbers and timestamps into shared static
 * StringBuilders, and styles amount text with color, size and typeface spans taken from per-value
 * caches. appendMoney is the core formatter; appendMoneyDefault and appendWhole route into it with
 * fixed buffers. applySpans expects text laid out the way appendMoney writes it, with the currency
 * sign at one end. The builders are shared and cleared on each call, and nothing here synchronizes
 * access to them. A result that is a builder must therefore be read or copied before the next call
 * that writes the same buffer.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.util.SparseArray;

import androidx.collection.MutableFloatObjectMap;
import androidx.collection.SparseArrayCompat;

import app.res.ids.PluralRes;
import app.res.ids.StringRes;

import app.model2.Currency;

import app.tasks.ConfigData;

import app.ui.TextBuffers;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;

import kotlin.collections.ArraysKt;

public abstract class MainMenuItem {

    /**
     * Shared output for groupCardDigits and maskCard, which return this very builder; 13 is only
     * the starting capacity.
     */
    public static final StringBuilder scratchBuilder = new StringBuilder(13);
    /**
     * Reused by formatDateTime, which returns a String copy, so its callers need not copy.
     */
    public static final StringBuilder dateBuilder = new StringBuilder();

    /**
     * Maps a color int to a ForegroundColorSpan; each color maps to one instance, so applySpans
     * can compare spans by identity. Entries are never removed.
     */
    public static final SparseArrayCompat spanCache;

    /**
     * Maps a relative size factor to a RelativeSizeSpan, keyed by exact float value.
     */
    public static final MutableFloatObjectMap relSizeSpanCache;

    /**
     * Maps a style code to a TypefaceSpan; styles whose typeface is null are not stored.
     */
    public static final SparseArray typefaceSpanCache;

    /**
     * Formats an amount given in hundredths into the shared text buffer.
     * When flag 0x10 is set, a zero fraction is left out.
     */
    public static void appendMoneyDefault(int flags, long cents) {
        // appendMoney clears the buffer first, so this replaces rather than appends. With flag
        // 0x10 clear, betZero is true, so 500 becomes the integer 5 followed by the separator and
        // 00.
        appendMoney(TextBuffers.shared, cents, null, false,
                (flags & 0x10) == 0);
    }

    /**
     * Appends value to TextBuffers.shared, then inserts U+2008 between groups of three characters
     * counted from the right, but only when the appended text is longer than four characters, so
     * 1234 stays as is. Offsets are measured from the old buffer end, so earlier content is
     * untouched.
     */
    public static final void appendGrouped(int value) {
        StringBuilder builder = TextBuffers.shared;
        int startLength = builder.length();
        builder.append(value);
        int newLength = builder.length();
        int length = newLength - startLength;

        if (length > 4) {
            // The first separator goes after length % 3 characters; for an exact multiple of three
            // that is zero, so three is added to keep a full leading group. Example: 1234567 on an
            // empty buffer gives offset 1 and two separators, yielding 1, 234 and 567 joined by
            // U+2008.
            int offset = startLength + length % 3;
            if (offset <= startLength) {offset += 3;}
            // (length - 1) / 3 is the separator count: 6 characters give 1 and 7 give 2.
            length--;
            int groupCount = length / 3;

            for (int i = 0; i < groupCount; ++i) {
                builder.insert(offset, '\u2008');
                // Steps past the inserted separator plus the next three digits.
                offset += 4;
            }
        }
    }

    /**
     * Uses the same grouping as appendGrouped, but the buffer is cleared first so offsets start at
     * 0; 123456 becomes 123 and 456 joined by U+2008.
     */
    public static final void formatGrouped(int value) {
        StringBuilder builder = TextBuffers.shared;
        builder.setLength(0);
        builder.append(value);
        int length = builder.length();

        if (length > 4) {
            int offset = length % 3;
            if (offset <= 0) {offset += 3;}
            length--;
            int groupCount = length / 3;

            for (int i = 0; i < groupCount; ++i) {
                builder.insert(offset, '\u2008');
                offset += 4;
            }
        }
    }

    /**
     * Both arguments are Unix seconds, read in UTC with the locale from ErrorReporter. A timestamp
     * on the same calendar day as now yields only the time, such as 9:07. Otherwise the day and
     * the genitive month name come first, then the year when it differs, then a comma and a space.
     */
    public static final String formatDateTime(long timestampSeconds,
                                              long nowSeconds, Context context) {
        StringBuilder builder = dateBuilder;
        builder.setLength(0);

        Calendar calendar = Calendar.getInstance(DateTimeUtils.utcZone,
                ErrorReporter.getLocale());

        calendar.setTimeInMillis(nowSeconds * 1000L);
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH);
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Reading the timestamp last leaves the calendar on it, so the hour and minute read below
        // belong to the timestamp, not to now.
        calendar.setTimeInMillis(timestampSeconds * 1000L);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        boolean yearChanged = year != nowYear;

        if (!yearChanged &&
                month == nowMonth &&
                day == nowDay) {
        } else {
            builder.append(day);
            builder.append('\u00a0');

            // Calendar.MONTH is zero-based, so the array's first entry must be January's resource.
            int genetiveMonthIndex = month;

            builder.append(context.getString(DateTimeUtils
                    .genitiveMonthNames[genetiveMonthIndex].intValue()));

            if (yearChanged) {
                builder.append('\u00a0');

                // Pads the year to four digits, so 987 becomes 0987.
                if (year < 1000) {
                    builder.append('0');
                    if (year < 100) {
                        builder.append('0');
                        if (year < 10) {
                            builder.append('0');
                        }
                    }
                }

                builder.append(year);
            }

            builder.append(',');
            builder.append(' ');
        }

        // The hour is not padded (9:07), while the minutes below always get two digits.
        builder.append(calendar.get(Calendar.HOUR_OF_DAY));
        builder.append(':');

        int minutes = calendar.get(Calendar.MINUTE);

        if (minutes < 10) {
            builder.append('0');
        }

        builder.append(minutes);

        return builder.toString();
    }

    /**
     * bonus is in hundredths. With a non-zero fraction, the already formatted bonusText goes into
     * a fixed string. Otherwise the whole units pick the plural form: 50000 gives 500 as the
     * quantity and bonusText as the argument.
     */
    public static final String withdrawBonusText(Resources resources,
            long bonus, String bonusText) {
        String text;

        if (bonus % 100L > 0L) {
            text = resources.getString(StringRes.WithdrawBonusOtherFmt,
                    bonusText);
        } else {
            int rubles = (int) (bonus / 100L);

            text = AppHelpers.getQuantityStringSafe(resources,
                    PluralRes.WithdrawBonusFmt, rubles, bonusText);
        }

        return text;
    }

    /**
     * Colors, sizes and styles a money text. The ranges assume spannableString begins or ends with
     * currency.display(), as appendMoney writes it, and the size ratio divides by defaultSize.
     * Spans come from the caches, so equal inputs give the same span object.
     */
    public static final void applySpans(SpannableString spannableString,
            Currency currency,
            float defaultSize, float currencySize,
            int defaultColor, int currencyColor,
            int defaultStyle, int currencyStyle) {
        final int spanDefaultColor = defaultColor;
        final ForegroundColorSpan spanDefaultColorSpan =
                foregroundSpan(spanDefaultColor);
        final int spanDefaultColorStyle = defaultStyle;
        final TypefaceSpan spanDefaultStyleSpan =
                typefaceSpan(spanDefaultColorStyle);
        final float relativeSize;

        int textLength = spannableString.length();
        int currencyLength = currency.display().length();

        if (currencyLength == 0) {
            // Without a currency sign the whole text gets the default color and style.

            spannableString.setSpan(spanDefaultColorSpan, 0, textLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (spanDefaultStyleSpan != null) {
                spannableString.setSpan(spanDefaultStyleSpan, 0, textLength,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return;
        }

        final int spanCurrencyColor = currencyColor;
        final ForegroundColorSpan spanCurrencyColorSpan =
                foregroundSpan(spanCurrencyColor);

        // The ratio of currency size to amount size: 12 over 16 gives 0.75. The span is fetched
        // here but attached only when the sizes differ.
        relativeSize = currencySize / defaultSize;

        final RelativeSizeSpan spanRelativeSizeSpan =
                relativeSizeSpan(relativeSize);
        final int spanCurrencyStyle = currencyStyle;

        final TypefaceSpan spanCurrencyStyleSpan =
                typefaceSpan(spanCurrencyStyle);

        final int defaultStart;
        final int defaultEnd;
        final int currencyStart;
        final int currencyEnd;

        // Bit 1 of the currency flags puts the sign first. Example: a 7-character text with a
        // 1-character sign after the amount gives the amount 0 to 6 and the sign 6 to 7.
        if ((currency.getCurrencyFlags() & 1/* BEFORE_AMOUNT */) != 0) {
            defaultStart = currencyLength;
            defaultEnd = textLength;
            currencyStart = 0;
            currencyEnd = currencyLength;
        } else {
            defaultStart = 0;
            defaultEnd = textLength - currencyLength;
            currencyStart = defaultEnd;
            currencyEnd = textLength;
        }

        // Identity equality means equal color ints, since the cache returns one span per color. A
        // span object can sit on a Spannable only once, and setting it again moves it, so a shared
        // span is set once over the whole text.
        if (spanDefaultColorSpan == spanCurrencyColorSpan) {
            spannableString.setSpan(spanDefaultColorSpan, 0, textLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(spanDefaultColorSpan,
                    defaultStart, defaultEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(spanCurrencyColorSpan,
                    currencyStart, currencyEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Uses exact float comparison; any difference attaches the size span to the sign range
        // only.
        if (currencySize != defaultSize) {
            spannableString.setSpan(spanRelativeSizeSpan,
                    currencyStart, currencyEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // When the style spans differ or one is missing, the default style covers all text and the
        // currency style also covers the sign range. When both are the same instance it is set
        // once over the whole text below, because a second setSpan would move it.
        if (spanDefaultStyleSpan == null ||
                spanCurrencyStyleSpan == null ||
                spanDefaultStyleSpan != spanCurrencyStyleSpan) {
            if (spanDefaultStyleSpan != null) {
                spannableString.setSpan(spanDefaultStyleSpan,
                        0, textLength,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanCurrencyStyleSpan != null) {
                spannableString.setSpan(spanCurrencyStyleSpan,
                        currencyStart, currencyEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return;
        }

        spannableString.setSpan(spanDefaultStyleSpan, 0, textLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Normalizes typed card digits into groups of four separated by single spaces. Leading zeros,
     * non-digits and spaces off a group boundary are dropped, and a space is inserted before a
     * digit at output positions 4, 9, 14 and 19. Returns the input object itself when nothing
     * changes, otherwise the shared scratchBuilder.
     */
    public static final CharSequence groupCardDigits(CharSequence
            cardNumberText) {
        int inputLength = cardNumberText.length();

        if (inputLength > 0) {
            StringBuilder groupingBuilder = null;

            for (int index = 0; index < inputLength; ++index) {
                boolean spaceNeeded = false;
                boolean removeChar = false;
                // Until a change is needed the output equals the input prefix, so its length is
                // just index and no copy is made.
                int currentLength = groupingBuilder == null ? index :
                        groupingBuilder.length();
                char char_ = cardNumberText.charAt(index);

                // A zero is dropped while the output is still empty; ':' is the character after
                // '9', so the next branch accepts 0 to 9.
                if (char_ == '0' && currentLength <= 0) {
                    removeChar = true;
                } else if ('0' <= char_ && char_ < ':') {
                    // Example: 12345678 reaches '5' at output length 4, copies 1234, then appends
                    // a space and 5, giving 1234 5678.
                    spaceNeeded = currentLength == 4 || currentLength == 9 ||
                            currentLength == 14 || currentLength == 19;
                } else if (char_ == ' ' &&
                        (currentLength == 4 || currentLength == 9 ||
                                currentLength == 14 || currentLength == 19)) {
                    // a space already standing at a group boundary is kept
                } else {
                    removeChar = true;
                }

                StringBuilder builder = scratchBuilder;

                if (removeChar) {
                    // On the first change, the unchanged prefix is copied and the dropped
                    // character is left out.
                    if (groupingBuilder == null) {
                        builder.setLength(0);
                        builder.append(cardNumberText, 0, index);
                        groupingBuilder = builder;
                    }
                } else if (spaceNeeded) {
                    if (groupingBuilder == null) {
                        builder.setLength(0);
                        builder.append(cardNumberText, 0, index);
                        groupingBuilder = builder;
                    }

                    groupingBuilder.append(' ');
                    groupingBuilder.append(char_);
                } else if (groupingBuilder != null) {
                    groupingBuilder.append(char_);
                }
            }

            if (groupingBuilder != null) {
                return groupingBuilder;
            }
        }
        return cardNumberText;
    }

    /**
     * Clears sb and writes a signed amount given in hundredths. A negative amount gets a U+2212
     * minus, and '+' appears only when plus is set and the amount is not negative. The integer
     * part comes from TextTools.getNumberFormat, the fraction follows the monetary decimal
     * separator, and the currency display goes on the side its flag picks. Example: -12345 gives
     * minus, 123, separator, 45.
     */
    public static final void appendMoney(StringBuilder sb, long centKop,
            Currency currency, boolean plus, boolean betZero) {
        boolean negative = centKop < 0;
        long bigRubels = centKop / 100;
        long fractionalKopeks;
        int signChar = 0;

        if (negative) {
            signChar = '\u2212';
            // The parts are recomputed from the absolute value, because / and % on a negative long
            // give negative parts: -12345 % 100 is -45.
            centKop =- centKop;
            bigRubels = centKop / 100L;
            fractionalKopeks = centKop % 100L;
        } else {
            if (plus) {
                signChar = '+';
            }
            fractionalKopeks = centKop % 100L;
        }

        NumberFormat format = TextTools.getNumberFormat();
        String bigNumber = format.format(bigRubels);
        String precisionPoint_Kop;
        final char decimalSeparatorChar;

        sb.setLength(0);

        // sb serves as scratch for the fraction text and is cleared again afterwards, so the
        // caller's content is lost. A fraction below 10 gets a leading zero, so 5 becomes
        // separator, 0, 5. When the format is not a DecimalFormat, the separator is '.'.
        if (fractionalKopeks > 0L) {
            if (fractionalKopeks < 10L) {
                if (format instanceof DecimalFormat) {
                    decimalSeparatorChar = ((DecimalFormat)
                            format).getDecimalFormatSymbols()
                            .getMonetaryDecimalSeparator();
                } else {
                    decimalSeparatorChar = '.';
                }

                sb.append(decimalSeparatorChar);
                sb.append('0');
                sb.append(fractionalKopeks);

                precisionPoint_Kop = sb.toString();
            } else {
                if (format instanceof DecimalFormat) {
                    decimalSeparatorChar = ((DecimalFormat)
                            format).getDecimalFormatSymbols()
                            .getMonetaryDecimalSeparator();
                } else {
                    decimalSeparatorChar = '.';
                }

                sb.append(decimalSeparatorChar);
                sb.append(fractionalKopeks);

                precisionPoint_Kop = sb.toString();
            }
        } else {
            // A zero fraction is written as separator and 00 only when betZero is set; otherwise
            // the amount ends at the integer part.
            if (betZero) {
                if (format instanceof DecimalFormat) {
                    decimalSeparatorChar = ((DecimalFormat)
                            format).getDecimalFormatSymbols()
                            .getMonetaryDecimalSeparator();
                } else {
                    decimalSeparatorChar = '.';
                }

                sb.append(decimalSeparatorChar);
                sb.append("00");

                precisionPoint_Kop = sb.toString();
            } else {
                precisionPoint_Kop = "";
            }
        }

        sb.setLength(0);

        if (signChar != 0) {sb.append((char) signChar);}

        // A null currency or an empty display yields the bare number.
        String currencyDisplay = currency != null ?
                currency.display() : null;

        if (currencyDisplay == null || currencyDisplay.length() == 0) {
            sb.append(bigNumber);
            sb.append(precisionPoint_Kop);
        }
        // The currency display has a length of 1+;
        // BEFORE_AMOUNT flag check.
        else if ((currency.getCurrencyFlags() &
                1/* BEFORE_AMOUNT */) != 0) {
            sb.append(currencyDisplay);
            sb.append(bigNumber);
            sb.append(precisionPoint_Kop);
        }
        // AFTER_AMOUNT
        else {
            sb.append(bigNumber);
            sb.append(precisionPoint_Kop);
            sb.append(currencyDisplay);
        }
    }

    /**
     * Writes an amount given in hundredths, without a zero fraction, and its currency into
     * TextBuffers.builder, replacing its contents.
     */
    public static final void appendWhole(long centKop, Currency currency) {
        appendMoney(TextBuffers.builder, centKop, currency, false, false);
    }

    /** A card number as shown for confirmation: only its last four digits, the rest hidden. */
    public static final CharSequence maskCard(CharSequence cardNumber) {
        StringBuilder builder = scratchBuilder;
        builder.setLength(0);
        int length = cardNumber.length();
        builder.append("\u2022\u2022\u2022\u2022 ");
        // At most the last four characters follow the four bullets and a space, and shorter input
        // is copied whole. The result is the shared scratchBuilder: 1234 5678 gives the bullets,
        // then 5678.
        builder.append(cardNumber, Math.max(0, length - 4), length);
        return builder;
    }

    /**
     * Returns one cached span per color int, creating it on first use, so equal colors always
     * yield the same object.
     */
    public static final ForegroundColorSpan foregroundSpan(int colorInt) {
        SparseArrayCompat colorMap = spanCache;
        ForegroundColorSpan colorSpan = (ForegroundColorSpan)
                colorMap.get(colorInt);

        if (colorSpan == null) {
            colorSpan = new ForegroundColorSpan(colorInt);
            colorMap.put(colorInt, colorSpan);
        }

        return colorSpan;
    }

    /**
     * When configData.vibrate is set, the fixed server-fault recommendation is returned; otherwise
     * ErrorReporter builds the text from configData.
     */
    public static final String errorText(ConfigData configData,
                                         Resources resources) {
        if (configData.vibrate) {
            return resources.getString(StringRes.ServerFaultRecommendation);
        }

        return ErrorReporter.describeError(configData, resources);
    }

    /**
     * Caches per exact float, so 0.75 and 0.7500001 are separate entries.
     */
    public static final RelativeSizeSpan relativeSizeSpan(float size) {
        MutableFloatObjectMap cache = relSizeSpanCache;
        RelativeSizeSpan span = (RelativeSizeSpan) cache.get(size);
        if (span == null) {
            RelativeSizeSpan newSpan = new RelativeSizeSpan(size);
            cache.set(size, newSpan);
            return newSpan;
        }
        return span;
    }

    /**
     * Maps style codes 1 to 5 to TypefaceHelper typefaces and any other code to the regular one. A
     * null typeface gives a null span that is not cached, so a later call tries again; applySpans
     * skips null style spans.
     */
    public static final TypefaceSpan typefaceSpan(int style) {
        SparseArray cache = typefaceSpanCache;
        TypefaceSpan span = (TypefaceSpan) cache.get(style);
        if (span == null) {
            Typeface typeface;
            switch (style) {
                case 1:
                    typeface = TypefaceHelper.mediumTypeface;
                    break;
                case 2:
                    typeface = TypefaceHelper.baseTypeface;
                    break;
                case 3:
                    typeface = TypefaceHelper.boldTypeface;
                    break;
                case 4:
                    typeface = TypefaceHelper.lightTypeface;
                    break;
                case 5:
                    typeface = TypefaceHelper.condensedTypeface;
                    break;
                default:
                    typeface = TypefaceHelper.regularTypeface;
                    break;
            }
            span = typeface != null ? ErrorReporter.createTypefaceSpan(typeface) : null;
            if (typeface != null) {
                cache.put(style, span);
            }
        }
        return span;
    }

    static {
        // These are starting capacities only; all three caches grow as new keys appear.
        spanCache = new SparseArrayCompat(0);
        relSizeSpanCache = new MutableFloatObjectMap(6);
        typefaceSpanCache = new SparseArray();
    }
}
