package app.text2;

import java.text.Normalizer;
import java.util.Arrays;
import java.util.Locale;

import app.search.AddressComparator;

/** Text helpers of the address search: case in a language, normal forms, sorted-array lookups and name ordering. */
public final class StringUtils {
    /** Marks a removed slot in the sorted key maps. */
    public static final Object LOCK = new Object();

    private StringUtils() {
    }

    public static String lowerCaseChar(char c, LocaleHolder language) {
        return String.valueOf(c).toLowerCase(language.locale);
    }

    public static String upperCaseChar(char c, LocaleHolder language) {
        return String.valueOf(c).toUpperCase(language.locale);
    }

    public static String upperCaseSequence(String text, LocaleHolder language) {
        return text.toUpperCase(language.locale);
    }

    /** Index of c in chars, or -1. */
    public static int indexOf(char[] chars, char c) {
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == c) {
                return i;
            }
        }
        return -1;
    }

    /** Binary search in a sorted char array: the index, or a negative value when absent. */
    public static int binarySearchChars(char[] sorted, char c) {
        return Arrays.binarySearch(sorted, c);
    }

    /** Binary search among the first size sorted keys: the index, or ~insertion point when absent. */
    public static int binarySearch(int key, int size, int[] keys) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int value = keys[mid];
            if (value < key) {
                low = mid + 1;
            } else if (value > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }

    public static String normalizeForm(String text, NormalizationForm form) {
        return Normalizer.normalize(text, Normalizer.Form.valueOf(form.name()));
    }

    /** A search query as it is matched: compatibility form, lower case, single spaces, no spaces at the ends. */
    public static String normalizeText(String text) {
        String normal = normalizeForm(text, NormalizationForm.NFKC).toLowerCase(Locale.ROOT);
        return normal.trim().replaceAll("\\s+", " ");
    }

    /** A name as stored for matching: lower case, with \u0451 written as \u0435. */
    public static String simplifyChars(String name) {
        return name.toLowerCase(Locale.ROOT).replace('\u0451', '\u0435');
    }

    public static int compareCollated(AddressComparator collator, String left, String right) {
        return collator.compareStrings(left, right);
    }

    /**
     * Orders two names that first differ at index: when a number stands there in both, by the
     * numbers' values ("2" before "10"), otherwise by the collator from the start of the
     * differing word.
     */
    public static int compareDigitAware(AddressComparator collator, String left, int leftLength, char leftChar,
            String right, int rightLength, char rightChar, int index) {
        int start = index;
        while (start > 0 && Character.isDigit(left.charAt(start - 1))) {
            start--;
        }
        boolean leftDigit = Character.isDigit(leftChar);
        boolean rightDigit = Character.isDigit(rightChar);
        if ((leftDigit || start < index) && (rightDigit || start < index) && (leftDigit || rightDigit)) {
            int leftEnd = index;
            while (leftEnd < leftLength && Character.isDigit(left.charAt(leftEnd))) {
                leftEnd++;
            }
            int rightEnd = index;
            while (rightEnd < rightLength && Character.isDigit(right.charAt(rightEnd))) {
                rightEnd++;
            }
            int leftDigits = leftEnd - start;
            int rightDigits = rightEnd - start;
            if (leftDigits != rightDigits) {
                return leftDigits < rightDigits ? -1 : 1;
            }
            return leftChar < rightChar ? -1 : 1;
        }
        int wordStart = index;
        while (wordStart > 0 && Character.isLetter(left.charAt(wordStart - 1))) {
            wordStart--;
        }
        int result = collator.compareStrings(left.substring(wordStart), right.substring(wordStart));
        return result != 0 ? result : (leftChar < rightChar ? -1 : 1);
    }
}
