package app.util2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

import kotlin.collections.ArraysKt;

/**
 * Converts user input (digits and an optional separator) to a number text
 * formatted with the current locale's symbols.
 */
public final class LocaleNumberFormatter {
    //region Fields

    /** Parses and formats the cleaned-up input. */
    public final DecimalFormat formatter;

    /** The decimal separator written into the cleaned-up input. */
    public final char decimalSeparator;

    /**
     *  Sets format mode.
     *  <ul>
     *  <li>{@code false}: fraction digits are allowed, their maximum count depends
     *      on the constructor's {@code maxMeters} argument</li>
     *  <li>{@code true}: only whole numbers of at most 9 significant digits are
     *      formatted</li>
     *  </ul>
     */
    public final boolean compactMode;

    /** The reusable buffer for the cleaned-up input. */
    public final StringBuilder buffer;

    /** Characters accepted as a decimal separator in the input. */
    public static final Character[] SEPARATOR_CHARS = {'.', ',', '\u066B'};
    //endregion

    /**
     * @param compactMode  {@link #compactMode}.
     *
     * @param showSeparator  If {@code true} then digit grouping is used.
     *
     * @param maxMeters  Decides the fraction digits: up to 1 allows two, up to 10 one,
     *        above that none.
     */
    public LocaleNumberFormatter(boolean compactMode, boolean showSeparator, long maxMeters) {
        this.compactMode = compactMode;
        buffer = new StringBuilder();

        char decimalSeparator;
        int fractionDigits = 0;

        NumberFormat nf;
        DecimalFormatSymbols symbols;

        // Uses the locale's symbols when available; otherwise '.' is the decimal separator and a
        // narrow no-break space groups digits.
        if ((nf = TextTools.getNumberFormat()) instanceof DecimalFormat) {
            symbols = ((DecimalFormat)nf).getDecimalFormatSymbols();
            decimalSeparator = symbols.getDecimalSeparator();
        } else {
            decimalSeparator = '.';
            symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            // Narrow no-break space.
            symbols.setGroupingSeparator('\u202F');
        }
        this.decimalSeparator = decimalSeparator;

        // For example, maxMeters 5 allows one fraction digit and 50 allows none; compact mode
        // always allows none.
        if (!compactMode) {
            if (maxMeters <= 1L) {
                fractionDigits = 2;
            } else if (maxMeters <= 10L) {
                fractionDigits = 1;
            }
        }

        DecimalFormat parser = new DecimalFormat();
        parser.setDecimalFormatSymbols(symbols);
        // Makes parse return a BigDecimal, which the casts in formatDigits require, and keeps the
        // typed digits exact.
        parser.setParseBigDecimal(true);

        parser.setMinimumFractionDigits(0);
        parser.setMaximumFractionDigits(fractionDigits);
        // Matches the 9 significant-digit cap applied while the input is collected.
        parser.setMaximumIntegerDigits(9);

        // With one fraction digit allowed, input 1.25 formats as 1.3.
        parser.setRoundingMode(RoundingMode.HALF_UP);
        parser.setGroupingUsed(showSeparator);
        parser.setGroupingSize(3);

        this.formatter = parser;
    }

    //region Formatting

    /**
     * Cleans up the user's input and appends it, formatted, to {@code target}.
     *
     * @param text  The user's input.
     *
     * @param target  The output the formatted text is appended to.
     *
     * @return {@code true} if something was appended.
     */
    public final boolean formatDigits(CharSequence text, Appendable target) {
        // The buffer and formatter change on every call, so one instance must not be used by two
        // threads at once.
        try {
            final int textLength = text.length();
            if (textLength == 0) {
                return false;  // There is no output when there is no input.
            }
            StringBuilder buffer = this.buffer;
            buffer.setLength(0);

            char c;
            int maximumDigits;
            char groupingSeparator;

            DecimalFormat formatter = this.formatter;
            if (compactMode) {
                // Leading zeros are kept; at most 9 further digits are taken.
                maximumDigits = 0;
                for (int i = 0; i < textLength; i++) {
                    if (Character.isDigit(c = text.charAt(i))) {
                        if (c != '0' || maximumDigits > 0) {
                            // Zeros before the first non-zero digit are not counted, and the tenth
                            // counted digit ends reading, so 0012345678901 keeps 00123456789.
                            if (++maximumDigits > 9) break;
                        }
                        buffer.append(c);
                    }
                }
                // Input with no digits or only zeros, such as 000, produces no output.
                if (maximumDigits <= 0) return false;
                String number = buffer.toString();
                try {
                    target.append(formatter.format((BigDecimal)formatter.parse(number)));
                } catch (Exception exc) {
                    // If parsing or formatting fails, the cleaned digits are appended unchanged.
                    ErrorReporter.report(exc);
                    target.append(number);
                }
                return true;
            }

            // Only the first separator is used; later ones are ignored.
            maximumDigits = formatter.getMaximumFractionDigits();
            boolean digitBeen2 = false, digitBeen3 = false;
            int digitCountFraction = 0, digitCountInteger = 0;
            groupingSeparator = formatter.getDecimalFormatSymbols().getGroupingSeparator();
            for (int i = 0; i < textLength; i++) {
                if (Character.isDigit(c = text.charAt(i))) {
                    if (digitBeen3) {
                        digitCountFraction++;
                        buffer.append(c);
                        continue;
                    }
                    if (digitBeen2) {
                        // The input started with a separator: a zero goes in front.
                        buffer.append('0');
                        buffer.append(decimalSeparator).append(c);
                        digitBeen3 = true;
                        digitCountFraction = 1;
                        digitBeen2 = false;
                        digitCountInteger = 1;
                        continue;
                    }
                    if (c != '0' || digitCountInteger > 0) {
                        // Leading zeros are not counted; the tenth significant integer digit stops
                        // reading.
                        if (++digitCountInteger > 9) break;
                        buffer.append(c);
                    } else buffer.append(c);
                } else if (!(digitBeen3 || digitBeen2)) {
                    if (!ArraysKt.contains(SEPARATOR_CHARS, c)) {
                        continue;
                    }
                    // After digits, a separator equal to the grouping separator is skipped, so
                    // with ',' grouping the input 1,234.5 becomes 1234.5.
                    if (digitCountInteger != 0) {
                        // The grouping separator inside the integer part is skipped.
                        if (c != groupingSeparator) {
                            digitBeen3 = true;
                            buffer.append(decimalSeparator);
                        }
                    } else if (buffer.length() > 0) {
                        digitBeen3 = true;
                        buffer.append(decimalSeparator);
                    } else digitBeen2 = true;
                }
            }
            if (buffer.length() <= 0) return false;  // No input -> stop.
            // Show all typed fraction digits, up to the maximum, if the input has a decimal separator:
            if (maximumDigits != 0 && digitBeen3) {
                formatter.setDecimalSeparatorAlwaysShown(true);
                formatter.setMinimumFractionDigits(Math.min(digitCountFraction, maximumDigits));
            } else {
                formatter.setDecimalSeparatorAlwaysShown(false);
                formatter.setMinimumFractionDigits(0);
            }
            String formattedInput = buffer.toString();
            try {
                target.append(formatter.format((BigDecimal)formatter.parse(formattedInput)));
            } catch (Exception exc) {
                ErrorReporter.report(exc);
                target.append(formattedInput);
            }
            return true;
        } catch (Throwable thrown) {
            // Lets an IOException from Appendable.append escape without a throws clause.
            throw rethrow(thrown);
        }
    }
    //endregion

    /** Rethrows {@code thrown} without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
