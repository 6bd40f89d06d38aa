/*
 * Shared text and search helpers. Three binary searches use the same negative return code for a
 * missing value. A natural comparator orders strings by the length of their digit runs at the
 * first point where they differ. A normalization pipeline runs regex rewrites, language
 * replacement tables and Unicode normalization, then caps the text at 140 characters. The case
 * helpers upper-case one character at a time so ligatures and the sharp s can be handled
 * specially, and canonicalize builds on them with the LanguageData character tables.
 */
package app.text2;

import common.MothersDayCalculator;

import java.text.Normalizer;
import java.util.Locale;

import kotlin.Pair;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.errors.Unreachable;


import math.MathOperations;

import ranges.CharSpan;

import stats.MethodNameStats;

public abstract class CommonMethods {

    public static volatile MethodNameStats stats;

    /**
     * A shared zero-length array that callers can return instead of allocating a new one.
     */
    public static final String[] emptyStrings = new String[0];

    public static final int[] singleZero = {0};

    public static final int[] zeroAndOne = {0, 1};

    public static final Object lock = new Object();

    // Binary search over the first size elements; returns -(insertion point + 1) when not found.
    public static final int searchComparables(Comparable[] comparableArr, Comparable comparable, int size) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            // Only the sign of compareValues matters. The first size elements must be sorted
            // ascending, and with duplicates any matching index may be returned.
            int result = MathOperations.compareValues(comparableArr[middle], comparable);
            if (result < 0) {
                low = middle + 1;
            } else {
                if (result <= 0) {
                    return middle;
                }
                high = middle - 1;
            }
        }
        // With [1, 3, 5] and a key of 4, low ends at 2 and the method returns -3. The caller
        // recovers the insertion point as -result - 1.
        return -(low + 1);
    }

    /**
     * The same search over the first size ints, which must be in ascending order; a size of 0
     * returns -1 at once.
     */
    public static int searchInts(int value, int size, int[] iArr) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            int element = iArr[middle];
            if (element < value) {
                low = middle + 1;
            } else {
                if (element <= value) {
                    return middle;
                }
                high = middle - 1;
            }
        }
        return -(low + 1);
    }

    /**
     * Searches the whole array, which must be sorted ascending.
     */
    public static int searchChars(char[] chars, char value) {
        int high = chars.length - 1;
        int low = 0;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            char element = chars[middle];
            if (element < value) {
                low = middle + 1;
            } else {
                if (element <= value) {
                    return middle;
                }
                high = middle - 1;
            }
        }
        return -(low + 1);
    }

    public static int searchAllComparables(Comparable[] comparableArr, Comparable comparable) {
        return searchComparables(comparableArr, comparable, comparableArr.length);
    }

    // Compares two strings at their first differing position, ordering runs of digits by length.
    public static final int compareAtMismatch(MothersDayCalculator mothersDayCalculator, String str, int length,
            char c, String str2, int length2, char c2, int index) {
        int secondDigit = 0;
        int firstDigit;
        // The bound ':' is the character after '9', so each flag is 1 only for an ASCII digit.
        if ('0' <= c && c < ':') {
            firstDigit = 1;
        } else {
            firstDigit = 0;
        }
        if ('0' <= c2 && c2 < ':') {
            secondDigit = 1;
        }
        if (firstDigit != 0 || secondDigit != 0) {
            if (firstDigit != 0 && secondDigit != 0) {
                // Both characters are digits, so each digit run is scanned forward to its end. The
                // longer run wins, and at equal length the mismatched digits decide: "a12" against
                // "a9" gives ends 3 and 2, so the first string is larger.
                int secondEnd = index + 1;
                int firstEnd;
                for (firstEnd = secondEnd; firstEnd < length; firstEnd++) {
                    char charAt = str.charAt(firstEnd);
                    if ('0' > charAt || charAt >= ':') {
                        break;
                    }
                }
                for (; secondEnd < length2; secondEnd++) {
                    char charAt = str2.charAt(secondEnd);
                    if ('0' > charAt || charAt >= ':') {
                        break;
                    }
                }
                if (firstEnd == secondEnd ? c < c2 : firstEnd < secondEnd) {
                    return -1;
                }
                return 1;
            }
            // Only one side is a digit. If the shared character just before the mismatch is a
            // digit, the side whose run continues sorts after: "a1b" against "a12" returns -1.
            if (index > 0) {
                char charAt = str.charAt(index - 1);
                if ('0' <= charAt && charAt < ':') {
                    if (firstDigit == 0) {
                        return -1;
                    }
                    return 1;
                }
            }
        }
        // Every other case, including a mismatch at index 0 or in plain text, goes to the
        // calculator's text comparison.
        return mothersDayCalculator.compareText(str, str2);
    }

    public static final int compareNatural(MothersDayCalculator mothersDayCalculator, String str, String str2) {
        int length = str.length();
        int length2 = str2.length();
        int min = Math.min(length, length2);
        // The loop only reads the common prefix, so the first mismatch ends the comparison through
        // compareAtMismatch.
        for (int i = 0; i < min; i++) {
            char charAt = str.charAt(i);
            char charAt2 = str2.charAt(i);
            if (charAt != charAt2) {
                return compareAtMismatch(mothersDayCalculator, str, length, charAt, str2, length2, charAt2, i);
            }
            if (i == 2) {
                if (StringsKt.contains(str, '\uffff', false)) {
                    if (!StringsKt.contains(str2, '\uffff', false)) {
                        return 1;
                    }
                } else if (StringsKt.contains(str2, '\uffff', false)) {
                    return -1;
                }
            }
        }
        // With equal prefixes the shorter string sorts first: "ab" against "abc" returns -1.
        if (length == length2) {
            return 0;
        }
        return length >= length2 ? 1 : -1;
    }

    // Cleans up the text through the pattern replacements and normalization, then limits it to 140 characters.
    public static final String normalizeText(String str) {
        // An empty string is returned as it is without touching any pattern.
        if (str.length() > 0) {
            Regex bracketRegex = RegexPatterns.getBracketRegex();
            // The two rewrites keep captured group 1 and append a fixed letter after it. The three
            // patterns that follow each turn their match into a single space.
            String withLowerYo = ((Regex) ((kotlin.Lazy) RegexPatterns.lazyTable15).getValue()).replace(str, "$1\u0451");
            String withUpperYo = ((Regex) ((kotlin.Lazy) RegexPatterns.lazyTable16).getValue()).replace(withLowerYo, "$1\u0401");
            String firstSpaced = ((Regex) ((kotlin.Lazy) RegexPatterns.lazyTable17).getValue()).replace(withUpperYo, " ");
            String secondSpaced = ((Regex) ((kotlin.Lazy) RegexPatterns.lazyTable18).getValue()).replace(firstSpaced, " ");
            String thirdSpaced = ((Regex) ((kotlin.Lazy) RegexPatterns.lazyTable19).getValue()).replace(secondSpaced, " ");
            // Bracket matches are removed, emoji matches become spaces, and then brackets are
            // removed again, so the order of these steps changes the result.
            String withoutBrackets = RegexPatterns.getBracketRegex().replace(thirdSpaced, "");
            String replace = bracketRegex.replace(RegexPatterns.getEmojiRegex().replace(withoutBrackets, " "), "");
            LocaleProvider locale = LanguageData.locale;
            Pair[][] replacementPairs = LanguageData.replacementPairs;
            int replacementCount = LanguageData.replacementCount;
            // Only the first replacementCount tables are applied, in order, each pair as a literal
            // case-sensitive replacement. A later pair sees the output of earlier ones.
            for (int i = 0; i < replacementCount; i++) {
                for (Pair pair : replacementPairs[i]) {
                    replace = kotlin.text.StringsKt.replace(replace, (String) pair.a, (String) pair.b, false);
                }
            }
            // The text is decomposed with NFKD so the lazyTable20 pattern runs on decomposed
            // characters, and then it is recomposed with NFC.
            String decomposed = normalize(replace, NormalizationForm.NFKD);
            str = normalize(((Regex) ((kotlin.Lazy) RegexPatterns.lazyTable20).getValue()).replace(decomposed, ""), NormalizationForm.NFC);
            // The 140 limit counts UTF-16 characters after normalization. Cutting can leave a
            // partial match, so the bracket pattern runs again and the result may end up shorter
            // than 140.
            if (str.length() > 140) {
                str = bracketRegex.replace(str.substring(0, 140), "");
            }
        }
        return str;
    }

    public static final String canonicalize(CharSequence charSequence) {
        // Upper-cases per character first, then applies every table in characterPairs, unlike
        // normalizeText, which stops at replacementCount.
        String result = upperCaseAll(charSequence, LanguageData.locale);
        Pair[][] characterPairs = LanguageData.characterPairs;
        int length = characterPairs.length;
        for (int i = 0; i < length; i++) {
            for (Pair pair : characterPairs[i]) {
                result = kotlin.text.StringsKt.replace(result, (Character) pair.a, (Character) pair.b, false);
            }
        }
        return result;
    }

    public static final String normalize(String str, NormalizationForm normalizationForm) {
        // Ordinals 0 to 3 map to NFC, NFD, NFKC and NFKD, so this depends on the declaration order
        // of NormalizationForm. Any other ordinal calls Unreachable.fail and returns null if that
        // call returns.
        int ordinal = normalizationForm.ordinal();
        Normalizer.Form form;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        Unreachable.fail();
                        return null;
                    }
                    form = Normalizer.Form.NFKD;
                } else {
                    form = Normalizer.Form.NFKC;
                }
            } else {
                form = Normalizer.Form.NFD;
            }
        } else {
            form = Normalizer.Form.NFC;
        }
        return Normalizer.normalize(str, form);
    }

    public static final String upperCase(LocaleProvider localeProvider, String str) {
        return str.toUpperCase(localeProvider.locale);
    }

    public static final String lowerCaseChar(char c, LocaleProvider localeProvider) {
        // U+1E9E becomes U+00DF, the reverse of the mapping in upperCaseChar.
        if (c == '\u1e9e') {
            return "\u00df";
        }
        Locale locale = localeProvider.locale;
        String valueOf = String.valueOf(c);
        return valueOf.toLowerCase(locale);
    }

    /**
     * Each character is converted on its own, so the output can be longer than the input: one ff
     * ligature gives two letters. Surrogate halves also pass through one at a time.
     */
    public static final String upperCaseAll(CharSequence charSequence, LocaleProvider localeProvider) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < charSequence.length(); i++) {
            sb.append(upperCaseChar(charSequence.charAt(i), localeProvider));
        }
        return sb.toString();
    }

    // Upper-cases a character, expanding ligatures; characters inside the passthrough range are kept as they are.
    public static final String upperCaseChar(char c, LocaleProvider localeProvider) {
        CharSpan passthroughRange = LanguageData.passthroughRange;
        char first = passthroughRange.first;
        // The range is inclusive at both ends, and characters inside it skip every case rule,
        // including the locale.
        if (c <= passthroughRange.last && first <= c) {
            return String.valueOf(c);
        }
        if (c == '\ufb00') {
            return upperCase(localeProvider, "ff");
        }
        if (c == '\ufb03') {
            return upperCase(localeProvider, "ffi");
        }
        if (c == '\ufb04') {
            return upperCase(localeProvider, "ffl");
        }
        if (c == '\ufb01') {
            return upperCase(localeProvider, "fi");
        }
        if (c == '\ufb02') {
            return upperCase(localeProvider, "fl");
        }
        // Both long-s-t and s-t ligatures expand to the same two letters.
        if (c == '\ufb05' || c == '\ufb06') {
            return upperCase(localeProvider, "st");
        }
        // Returns the single capital sharp s instead of the two-letter "SS" that
        // String.toUpperCase would produce.
        if (c == '\u00df') {
            return "\u1e9e";
        }
        Locale locale = localeProvider.locale;
        String valueOf = String.valueOf(c);
        return valueOf.toUpperCase(locale);
    }
}
