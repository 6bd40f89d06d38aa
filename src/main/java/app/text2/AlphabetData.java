/*
 * Holds static alphabet data for several languages and answers questions about whether text stays
 * inside a language's letters. The static initializer builds locale holders, lazily created letter
 * tables, replacement pair groups and street type words, and it must run in the order written
 * because later steps read arrays and lazies set earlier. The lookup methods all go through the
 * shared LETTER_TABLES lazy map from language code to a char array, and getLetterRegex adds a
 * second lazy map that caches one compiled pattern per code. The class is abstract and has only
 * static members, so it is used without creating an instance.
 */
package app.text2;

import java.util.Map;

import kotlin.Pair;
import kotlin.text.Regex;
import app.translit.DefaultsFactory;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;

/**
 * Alphabet data: locale constants, per-language letter tables, replacement pairs, street type words
 * and the helpers that check text against a language's alphabet.
 */
public abstract class AlphabetData {

    /* ---------- Locales and lazily built tables ---------- */
    public static final LocaleHolder ENGLISH = new LocaleHolder("en", null, 6);
    /**
     * Same language code as ENGLISH but with region "AA" and a different third constructor
     * argument, so the two holders are not interchangeable.
     */
    public static final LocaleHolder ENGLISH_AA = new LocaleHolder("en", "AA", 4);
    /**
     * Twenty lowercase language codes kept in alphabetical order; nothing in this class reads the
     * array.
     */
    public static final String[] LATIN_LANGUAGE_CODES = { "br", "ca", "cy", "da", "de", "el", "es", "fr", "ga", "gl",
            "gsw", "hu", "it", "kw", "nb", "nl", "nn", "pt", "sq", "sv" };
    /**
     * Each lazy table is stored as a plain Object, so every reader must cast it to kotlin.Lazy,
     * call getValue, and cast the result to the real type, as the methods at the end of this class
     * do.
     */
    public static final Object LATIN_LOOKUP;
    public static final Object LATIN_LETTERS;
    public static final LocaleHolder RUSSIAN;
    public static final Object RUSSIAN_LOOKUP;
    public static final Object RUSSIAN_LETTERS;
    public static final Object RUSSIAN_EXTRA_LOOKUP;
    public static final LocaleHolder KAZAKH;
    public static final LocaleHolder TURKISH;
    public static final LocaleHolder GEORGIAN;
    public static final Object GEORGIAN_LETTERS;
    public static final Object FALLBACK_RULE;
    public static final LocaleHolder ARMENIAN;
    public static final Object ARMENIAN_LOOKUP;
    public static final Object ARMENIAN_LETTERS;
    public static final LocaleHolder INDONESIAN;
    /* Map from language code to that language's sorted letters */
    public static final Object LETTER_TABLES;
    /**
     * Shared by two paths: it fills the first slot of STRING_REPLACEMENTS and is also scanned
     * directly by getLigatureLength.
     */
    public static final Pair[] LIGATURE_REPLACEMENTS;
    /**
     * Two groups of string-to-string pairs; group 0 holds the ligature pairs and group 1 the
     * Georgian pairs.
     */
    public static final Pair[][] STRING_REPLACEMENTS;
    /**
     * Two groups of char-to-char pairs, in the same group order as STRING_REPLACEMENTS.
     */
    public static final Pair[][] CHAR_REPLACEMENTS;
    /**
     * Holds 2, which matches the outer length of both replacement arrays; if a group is added to
     * one array, this number and the other array must change with it.
     */
    public static final int REPLACEMENT_GROUP_COUNT;
    /* Map from language code to the cached regex built by getLetterRegex */
    public static final Object REGEX_CACHE;
    /**
     * Built eagerly in the static block, so reading it never triggers a lazy factory.
     */
    public static final char[] ALL_LETTERS;
    /**
     * Latin, Russian, Armenian and Georgian letter sets joined in that order, so any index into it
     * depends on the sizes of the groups before it.
     */
    public static final char[][] LETTER_SETS;
    public static final Object COMMON_LOOKUP;
    /* ---------- Street type indicators ---------- */
    public static final String[] STREET_TYPES;

    static {
        // In NONE mode no locking is used, so the first getValue on these lazies should happen on
        // one thread; Kotlin leaves concurrent first access undefined.
        kotlin.LazyThreadSafetyMode noneMode = kotlin.LazyThreadSafetyMode.NONE;
        // Only the lazy wrapper is created here; the DefaultsFactory runs on the first getValue
        // call, and each lazy gets its own factory instance with its own integer argument.
        LATIN_LOOKUP = kotlin.LazyKt.lazy(noneMode, new DefaultsFactory(7));
        LATIN_LETTERS = kotlin.LazyKt.lazy(noneMode, new DefaultsFactory(12));
        // Latin letter sets, one per letter A..Z
        char[][] latinLetterSets = {{'Q', 'S', 'W', 'X', 'Z'}, {'F', 'G', 'H', 'J', 'N', 'V'}, {'D', 'F', 'G', 'S', 'V', 'X'},
                {'C', 'E', 'F', 'R', 'S', 'V', 'W', 'X', 'Z'}, {'D', 'F', 'R', 'S', 'W'},
                {'B', 'C', 'D', 'E', 'G', 'R', 'T', 'V', 'X'}, {'B', 'C', 'F', 'H', 'N', 'R', 'T', 'V', 'Y'},
                {'B', 'G', 'I', 'J', 'M', 'N', 'T', 'U', 'V'}, {'J', 'K', 'L', 'O', 'U'},
                {'B', 'H', 'I', 'K', 'M', 'N', 'U', 'Y'}, {'I', 'J', 'L', 'M', 'N', 'O', 'U'},
                {'I', 'K', 'M', 'O', 'P'}, {'H', 'J', 'K', 'L', 'N'}, {'B', 'G', 'H', 'J', 'K', 'M'},
                {'I', 'K', 'L', 'P'}, {'L', 'O'}, {'A', 'S', 'W'}, {'D', 'E', 'F', 'G', 'T'},
                {'A', 'C', 'D', 'E', 'Q', 'W', 'X', 'Z'}, {'F', 'G', 'H', 'R', 'Y'}, {'H', 'I', 'J', 'K', 'Y'},
                {'B', 'C', 'D', 'F', 'G', 'H'}, {'A', 'D', 'E', 'Q', 'S'}, {'A', 'C', 'D', 'F', 'S', 'Z'},
                {'G', 'H', 'J', 'T', 'U'}, {'A', 'D', 'S', 'X'}};
        kotlin.LazyKt.lazy(noneMode, new DefaultsFactory(13));
        // Becomes the one English entry in STREET_TYPES, placed after the Russian words.
        String[] englishStreetTypes = {"ST"};
        RUSSIAN = new LocaleHolder("ru", "RU", 4);
        RUSSIAN_LOOKUP = kotlin.LazyKt.lazy(noneMode, new DefaultsFactory(14));
        RUSSIAN_LETTERS = kotlin.LazyKt.lazy(noneMode, new DefaultsFactory(15));
        // Two slots that are filled separately, slot 0 just below and slot 1 after the Georgian
        // sets; both must be set before CHAR_REPLACEMENTS is assigned at the end of the block.
        Pair[][] charPairs = new Pair[2][];
        // Group 0 holds a single char pair, both chars in the Cyrillic block.
        charPairs[0] = new Pair[]{TuplesKt.to('\u042a', '\u042c')};
        // Russian letter sets
        char[][] russianLetterSets = {{'\u0412', '\u0415', '\u0418', '\u041a', '\u041c', '\u041e', '\u041f', '\u0421', '\u0423',
                '\u0427', '\u042d'}, {'\u0414', '\u041b', '\u041e', '\u041f', '\u042c', '\u042e'},
                {'\u0410', '\u041a', '\u041c', '\u0421', '\u0423', '\u0426', '\u0427', '\u042b', '\u042f'},
                {'\u041a', '\u041b', '\u041d', '\u041e', '\u0420', '\u0428'},
                {'\u0411', '\u0416', '\u0417', '\u041b', '\u0422', '\u0428', '\u0429', '\u042c', '\u042e'},
                {'\u0410', '\u0418', '\u041a', '\u041d', '\u041f', '\u0420', '\u042d'},
                {'\u0411', '\u0414', '\u0417', '\u0425', '\u0429', '\u042d', '\u042e'},
                {'\u0414', '\u0416', '\u0421', '\u0425', '\u0429', '\u042d'},
                {'\u0410', '\u0415', '\u041c', '\u041e', '\u041f', '\u0420', '\u0421', '\u0422', '\u042b'},
                {'\u0424', '\u0426', '\u042b'}, {'\u0410', '\u0412', '\u0415', '\u041f', '\u0423'},
                {'\u0411', '\u0413', '\u0414', '\u041e', '\u0422', '\u0428', '\u0429', '\u042c', '\u042e'},
                {'\u0410', '\u0412', '\u0418', '\u041f', '\u0420', '\u0421'},
                {'\u0413', '\u0415', '\u041e', '\u041f', '\u0420'},
                {'\u0410', '\u0411', '\u0413', '\u0418', '\u041b', '\u041d', '\u0420', '\u0422', '\u0428', '\u042c'},
                {'\u0410', '\u0411', '\u0415', '\u0418', '\u041a', '\u041c', '\u041d', '\u0420', '\u0422'},
                {'\u0413', '\u0415', '\u0418', '\u041c', '\u041d', '\u041e', '\u041f', '\u0422', '\u042c'},
                {'\u0410', '\u0412', '\u0417', '\u041c', '\u041f', '\u0427', '\u042b'},
                {'\u0414', '\u0418', '\u041b', '\u041e', '\u041f', '\u0420', '\u042c', '\u042e'},
                {'\u0410', '\u0412', '\u041a', '\u0426', '\u042b'}, {'\u0419', '\u0426', '\u0427', '\u042b', '\u042f'},
                {'\u0416', '\u0417', '\u041a', '\u042a', '\u042d'}, {'\u0412', '\u0419', '\u0423', '\u0424', '\u042b'},
                {'\u0410', '\u0412', '\u0421', '\u0424', '\u042b', '\u042f'},
                {'\u0413', '\u0414', '\u041b', '\u041e', '\u0429'}, {'\u0414', '\u0416', '\u0417', '\u041b', '\u0428'},
                {'\u0412', '\u0418', '\u0419', '\u0421', '\u0423', '\u0424', '\u0426', '\u0427', '\u042f'},
                {'\u0411', '\u0414', '\u041b', '\u041e', '\u0420', '\u0422', '\u0425', '\u042d'},
                {'\u0410', '\u0415', '\u0416', '\u0417', '\u0425', '\u042a', '\u042e'},
                {'\u0411', '\u0414', '\u0416', '\u041b', '\u042d'}, {'\u0412', '\u0424', '\u0427', '\u042b'}};
        // Built lazily like the other Russian tables, and nothing in the static block reads its
        // value.
        RUSSIAN_EXTRA_LOOKUP = kotlin.LazyKt.lazy(noneMode, new DefaultsFactory(16));
        // Ten upper-case words, five in Cyrillic script followed by five in Latin script; each is
        // compared as a whole word wherever STREET_TYPES is used.
        String[] russianStreetTypes = {"\u041f\u0420\u041e\u0421\u041f\u0415\u041a\u0422",
                "\u041c\u0418\u041a\u0420\u041e\u0420\u0410\u0419\u041e\u041d",
                "\u041f\u0415\u0420\u0415\u0423\u041b\u041e\u041a", "\u041f\u0420\u041e\u0415\u0417\u0414",
                "\u0423\u041b\u0418\u0426\u0410", "PROSPEKT", "MIKRORAYON", "PEREULOK", "PROEZD", "ULITSA"};
        // KAZAKH and TURKISH get locale holders but no letter lazies or letter sets are declared
        // for them in this class.
        KAZAKH = new LocaleHolder("kk", "KZ", 4);
        TURKISH = new LocaleHolder("tr", "TR", 4);
        // Two upper-case Latin words, placed last in STREET_TYPES.
        String[] turkishStreetTypes = {"CADDE", "GECIT"};
        GEORGIAN = new LocaleHolder("ka", "GE", 4);
        // Its value is forced at class load by the ALL_LETTERS step below, even though it is
        // declared lazy.
        GEORGIAN_LETTERS = kotlin.LazyKt.lazy(noneMode, new DefaultsFactory(17));
        // Georgian letter sets
        char[][] georgianLetterSets = {{'\u10d4', '\u10d6', '\u10d7', '\u10d8', '\u10d9', '\u10db', '\u10dc', '\u10de', '\u10e1',
                '\u10e5', '\u10e8', '\u10eb', '\u10ec', '\u10ed', '\u10f1', '\u10f2'},
                {'\u10d2', '\u10d3', '\u10d5', '\u10da', '\u10dc', '\u10dd', '\u10df', '\u10e5', '\u10ef', '\u10f0',
                '\u10f0', '\u10f3'},
                {'\u10d1', '\u10d5', '\u10d7', '\u10dc', '\u10dc', '\u10dd', '\u10de', '\u10e0', '\u10e0', '\u10e2',
                '\u10e4', '\u10e6', '\u10e7', '\u10e8', '\u10f0', '\u10f3'},
                {'\u10d1', '\u10d4', '\u10d6', '\u10da', '\u10df', '\u10e0', '\u10e1', '\u10e4', '\u10e6', '\u10e8',
                '\u10e9', '\u10ea', '\u10eb', '\u10ec', '\u10ed', '\u10ee', '\u10f0', '\u10f1', '\u10f4'},
                {'\u10d0', '\u10d3', '\u10d7', '\u10d9', '\u10dc', '\u10de', '\u10e0', '\u10e1', '\u10e4', '\u10e6',
                '\u10e8', '\u10ec', '\u10ed', '\u10f1'},
                {'\u10d1', '\u10d2', '\u10d7', '\u10d9', '\u10e1', '\u10e3', '\u10e4', '\u10e7', '\u10e9', '\u10ea',
                '\u10eb', '\u10ef', '\u10f0', '\u10f3'},
                {'\u10d0', '\u10d3', '\u10da', '\u10df', '\u10e1', '\u10e8', '\u10eb', '\u10ec', '\u10ee', '\u10f4'},
                {'\u10d0', '\u10d2', '\u10d4', '\u10d5', '\u10d9', '\u10db', '\u10e0', '\u10e1', '\u10e2', '\u10e3',
                '\u10e4', '\u10e6', '\u10e7', '\u10f0', '\u10f1', '\u10f3'},
                {'\u10d0', '\u10d9', '\u10da', '\u10db', '\u10dd', '\u10de', '\u10df', '\u10e0', '\u10e2', '\u10e3',
                '\u10ef', '\u10f2'},
                {'\u10d0', '\u10d4', '\u10d5', '\u10d7', '\u10d8', '\u10db', '\u10dc', '\u10dd', '\u10df', '\u10e3',
                '\u10ef', '\u10f1', '\u10f2', '\u10f3'},
                {'\u10d1', '\u10d3', '\u10d6', '\u10d8', '\u10d9', '\u10db', '\u10dd', '\u10de', '\u10e5', '\u10e8',
                '\u10ec', '\u10ee', '\u10f0', '\u10f2', '\u10f4'},
                {'\u10d0', '\u10d7', '\u10d8', '\u10d9', '\u10da', '\u10dc', '\u10de', '\u10df', '\u10e1', '\u10ef',
                '\u10f2'},
                {'\u10d0', '\u10d1', '\u10d2', '\u10d4', '\u10d9', '\u10db', '\u10de', '\u10df', '\u10e0', '\u10ef',
                '\u10f0', '\u10f1'},
                {'\u10d1', '\u10d2', '\u10d6', '\u10d8', '\u10d9', '\u10da', '\u10de', '\u10e0', '\u10e2', '\u10e5',
                '\u10e8', '\u10ec', '\u10f2'},
                {'\u10d0', '\u10d2', '\u10d4', '\u10d8', '\u10da', '\u10db', '\u10dc', '\u10dd', '\u10e0', '\u10e2',
                '\u10f1', '\u10f2'},
                {'\u10d1', '\u10d3', '\u10d6', '\u10d8', '\u10d9', '\u10db', '\u10dc', '\u10e3', '\u10e7', '\u10ea',
                '\u10ee', '\u10ef', '\u10f0', '\u10f2', '\u10f4'},
                {'\u10d2', '\u10d3', '\u10d4', '\u10d7', '\u10d8', '\u10dc', '\u10dd', '\u10de', '\u10e2', '\u10e4',
                '\u10e5', '\u10e6', '\u10e8', '\u10ec', '\u10f1', '\u10f2'},
                {'\u10d0', '\u10d3', '\u10d4', '\u10d5', '\u10d6', '\u10d7', '\u10db', '\u10e5', '\u10e7', '\u10e8',
                '\u10eb', '\u10ec', '\u10ed', '\u10ee', '\u10f1', '\u10f3', '\u10f4'},
                {'\u10d2', '\u10d7', '\u10d8', '\u10dd', '\u10de', '\u10e0', '\u10e4', '\u10e5', '\u10e6', '\u10e7',
                '\u10f0', '\u10f2'},
                {'\u10d5', '\u10d7', '\u10d8', '\u10d9', '\u10df', '\u10e7', '\u10eb', '\u10ef', '\u10f0', '\u10f2',
                '\u10f3'},
                {'\u10d2', '\u10d2', '\u10d3', '\u10d3', '\u10d4', '\u10d5', '\u10d7', '\u10e0', '\u10e2', '\u10e6',
                '\u10e9', '\u10ea', '\u10eb', '\u10ed', '\u10ee', '\u10ef', '\u10f1', '\u10f3', '\u10f4'},
                {'\u10d0', '\u10d1', '\u10da', '\u10dd', '\u10e0', '\u10e1', '\u10e2', '\u10e8', '\u10ec', '\u10ed'},
                {'\u10d2', '\u10d3', '\u10d4', '\u10d7', '\u10e0', '\u10e2', '\u10e4', '\u10eb', '\u10ef', '\u10f1'},
                {'\u10d2', '\u10d5', '\u10d7', '\u10df', '\u10e1', '\u10e2', '\u10e3', '\u10e9', '\u10eb', '\u10ef',
                '\u10f0', '\u10f3'},
                {'\u10d0', '\u10d2', '\u10d3', '\u10d4', '\u10d6', '\u10da', '\u10dd', '\u10e0', '\u10e1', '\u10e5',
                '\u10eb', '\u10ec', '\u10ed', '\u10ee', '\u10f1', '\u10f4'},
                {'\u10d2', '\u10d3', '\u10d5', '\u10e4', '\u10e7', '\u10ea', '\u10eb', '\u10ed', '\u10ee', '\u10f3',
                '\u10f4'}, {'\u10d2', '\u10d3', '\u10d5', '\u10df', '\u10e4', '\u10e9', '\u10ee', '\u10f3', '\u10f4'},
                {'\u10d0', '\u10d3', '\u10d5', '\u10d6', '\u10e1', '\u10e3', '\u10e4', '\u10e6', '\u10e7', '\u10e8',
                '\u10e9', '\u10ed', '\u10ee', '\u10ef', '\u10f3', '\u10f4'},
                {'\u10d0', '\u10d3', '\u10d4', '\u10d6', '\u10da', '\u10dd', '\u10e0', '\u10e1', '\u10e5', '\u10e8',
                '\u10ed', '\u10f1'},
                {'\u10d0', '\u10d3', '\u10d4', '\u10e1', '\u10e4', '\u10e5', '\u10e8', '\u10e9', '\u10eb', '\u10ec',
                '\u10f1'},
                {'\u10d3', '\u10d6', '\u10da', '\u10df', '\u10e1', '\u10e4', '\u10e8', '\u10e9', '\u10ea', '\u10eb',
                '\u10f4'},
                {'\u10d1', '\u10d5', '\u10d8', '\u10d9', '\u10db', '\u10dc', '\u10df', '\u10e3', '\u10e4', '\u10e6',
                '\u10e7', '\u10eb', '\u10f0', '\u10f2', '\u10f3'},
                {'\u10d1', '\u10d2', '\u10d3', '\u10d5', '\u10d7', '\u10da', '\u10dc', '\u10df', '\u10e2', '\u10e3',
                '\u10e7', '\u10ef', '\u10f3'},
                {'\u10d0', '\u10d3', '\u10d4', '\u10d7', '\u10d9', '\u10dc', '\u10de', '\u10e0', '\u10e1', '\u10e4',
                '\u10e6', '\u10e8', '\u10ec', '\u10ed'},
                {'\u10d0', '\u10d8', '\u10d9', '\u10da', '\u10db', '\u10dd', '\u10de', '\u10df', '\u10e0', '\u10e2',
                '\u10e3', '\u10ef'},
                {'\u10d1', '\u10d2', '\u10d5', '\u10d7', '\u10d9', '\u10e1', '\u10e3', '\u10e4', '\u10e7', '\u10e9',
                '\u10ea', '\u10eb', '\u10ef', '\u10f0'},
                {'\u10d3', '\u10d6', '\u10da', '\u10df', '\u10e1', '\u10e4', '\u10e8', '\u10e9', '\u10ea', '\u10eb',
                '\u10ee'}};
        // Group 1 maps the four chars U+10F1 to U+10F4 onto other chars in the Mkhedruli range, so
        // those forms end up as ordinary letters.
        charPairs[1] = new Pair[]{TuplesKt.to('\u10f1', '\u10d4'), TuplesKt.to('\u10f2', '\u10d8'),
                TuplesKt.to('\u10f3', '\u10d5'), TuplesKt.to('\u10f4', '\u10ee')};
        // Filled only at the end of the block, because slot 0 must reference LIGATURE_REPLACEMENTS
        // after that array exists.
        Pair[][] stringPairs = new Pair[2][];
        /* Georgian Mtavruli, Nuskhuri and Asomtavruli forms -> Mkhedruli */
        Pair[] georgianStringPairs = {TuplesKt.to("\u1c90", "\u10d0"), TuplesKt.to("\u2d00", "\u10d0"), TuplesKt.to("\u10a0", "\u10d0"),
                TuplesKt.to("\u1c91", "\u10d1"), TuplesKt.to("\u2d01", "\u10d1"), TuplesKt.to("\u10a1", "\u10d1"),
                TuplesKt.to("\u1c92", "\u10d2"), TuplesKt.to("\u2d02", "\u10d2"), TuplesKt.to("\u10a2", "\u10d2"),
                TuplesKt.to("\u1c93", "\u10d3"), TuplesKt.to("\u2d03", "\u10d3"), TuplesKt.to("\u10a3", "\u10d3"),
                TuplesKt.to("\u1c94", "\u10d4"), TuplesKt.to("\u2d04", "\u10d4"), TuplesKt.to("\u10a4", "\u10d4"),
                TuplesKt.to("\u1c95", "\u10d5"), TuplesKt.to("\u2d05", "\u10d5"), TuplesKt.to("\u10a5", "\u10d5"),
                TuplesKt.to("\u1c96", "\u10d6"), TuplesKt.to("\u2d06", "\u10d6"), TuplesKt.to("\u10a6", "\u10d6"),
                TuplesKt.to("\u1cb1", "\u10f1"), TuplesKt.to("\u2d21", "\u10f1"), TuplesKt.to("\u10c1", "\u10f1"),
                TuplesKt.to("\u1c97", "\u10d7"), TuplesKt.to("\u2d07", "\u10d7"), TuplesKt.to("\u10a7", "\u10d7"),
                TuplesKt.to("\u1c98", "\u10d8"), TuplesKt.to("\u2d08", "\u10d8"), TuplesKt.to("\u10a8", "\u10d8"),
                TuplesKt.to("\u1c99", "\u10d9"), TuplesKt.to("\u2d09", "\u10d9"), TuplesKt.to("\u10a9", "\u10d9"),
                TuplesKt.to("\u1c9a", "\u10da"), TuplesKt.to("\u2d0a", "\u10da"), TuplesKt.to("\u10aa", "\u10da"),
                TuplesKt.to("\u1c9b", "\u10db"), TuplesKt.to("\u2d0b", "\u10db"), TuplesKt.to("\u10ab", "\u10db"),
                TuplesKt.to("\u1c9c", "\u10dc"), TuplesKt.to("\u2d0c", "\u10dc"), TuplesKt.to("\u10ac", "\u10dc"),
                TuplesKt.to("\u1cb2", "\u10f2"), TuplesKt.to("\u2d22", "\u10f2"), TuplesKt.to("\u10c2", "\u10f2"),
                TuplesKt.to("\u1c9d", "\u10dd"), TuplesKt.to("\u2d0d", "\u10dd"), TuplesKt.to("\u10ad", "\u10dd"),
                TuplesKt.to("\u1c9e", "\u10de"), TuplesKt.to("\u2d0e", "\u10de"), TuplesKt.to("\u10ae", "\u10de"),
                TuplesKt.to("\u1c9f", "\u10df"), TuplesKt.to("\u2d0f", "\u10df"), TuplesKt.to("\u10af", "\u10df"),
                TuplesKt.to("\u1ca0", "\u10e0"), TuplesKt.to("\u2d10", "\u10e0"), TuplesKt.to("\u10b0", "\u10e0"),
                TuplesKt.to("\u1ca1", "\u10e1"), TuplesKt.to("\u2d11", "\u10e1"), TuplesKt.to("\u10b1", "\u10e1"),
                TuplesKt.to("\u1ca2", "\u10e2"), TuplesKt.to("\u2d12", "\u10e2"), TuplesKt.to("\u10b2", "\u10e2"),
                TuplesKt.to("\u1cb3", "\u10f3"), TuplesKt.to("\u2d23", "\u10f3"), TuplesKt.to("\u10c3", "\u10f3"),
                TuplesKt.to("\u1ca3", "\u10e3"), TuplesKt.to("\u2d13", "\u10e3"), TuplesKt.to("\u10b3", "\u10e3"),
                TuplesKt.to("\u1ca4", "\u10e4"), TuplesKt.to("\u2d14", "\u10e4"), TuplesKt.to("\u10b4", "\u10e4"),
                TuplesKt.to("\u1ca5", "\u10e5"), TuplesKt.to("\u2d15", "\u10e5"), TuplesKt.to("\u10b5", "\u10e5"),
                TuplesKt.to("\u1ca6", "\u10e6"), TuplesKt.to("\u2d16", "\u10e6"), TuplesKt.to("\u10b6", "\u10e6"),
                TuplesKt.to("\u1ca7", "\u10e7"), TuplesKt.to("\u2d17", "\u10e7"), TuplesKt.to("\u10b7", "\u10e7"),
                TuplesKt.to("\u1ca8", "\u10e8"), TuplesKt.to("\u2d18", "\u10e8"), TuplesKt.to("\u10b8", "\u10e8"),
                TuplesKt.to("\u1ca9", "\u10e9"), TuplesKt.to("\u2d19", "\u10e9"), TuplesKt.to("\u10b9", "\u10e9"),
                TuplesKt.to("\u1caa", "\u10ea"), TuplesKt.to("\u2d1a", "\u10ea"), TuplesKt.to("\u10ba", "\u10ea"),
                TuplesKt.to("\u1cab", "\u10eb"), TuplesKt.to("\u2d1b", "\u10eb"), TuplesKt.to("\u10bb", "\u10eb"),
                TuplesKt.to("\u1cac", "\u10ec"), TuplesKt.to("\u2d1c", "\u10ec"), TuplesKt.to("\u10bc", "\u10ec"),
                TuplesKt.to("\u1cad", "\u10ed"), TuplesKt.to("\u2d1d", "\u10ed"), TuplesKt.to("\u10bd", "\u10ed"),
                TuplesKt.to("\u1cae", "\u10ee"), TuplesKt.to("\u2d1e", "\u10ee"), TuplesKt.to("\u10be", "\u10ee"),
                TuplesKt.to("\u1cb4", "\u10f4"), TuplesKt.to("\u2d24", "\u10f4"), TuplesKt.to("\u10c4", "\u10f4"),
                TuplesKt.to("\u1caf", "\u10ef"), TuplesKt.to("\u2d1f", "\u10ef"), TuplesKt.to("\u10bf", "\u10ef"),
                TuplesKt.to("\u1cb0", "\u10f0"), TuplesKt.to("\u2d20", "\u10f0"), TuplesKt.to("\u10c0", "\u10f0"),
                TuplesKt.to("\u10fc", "\u10dc"), TuplesKt.to("\u10f9", "\u10d2"), TuplesKt.to("\u10f5", "\u10f0"),
                TuplesKt.to("\u10f7", "\u10ef"), TuplesKt.to("\u10f8", "\u10e7"), TuplesKt.to("\u10f6", "\u10e4"),
                TuplesKt.to("\u10fa", "\u10d0"), TuplesKt.to("\u20be", "\u10da")};
        // A bare Object with no state, so only reference identity can tell it apart from any other
        // value.
        FALLBACK_RULE = new Object();
        ARMENIAN = new LocaleHolder("hy", "AM", 4);
        // SYNCHRONIZED mode runs each factory at most once under a lock, even when several threads
        // read the value first at the same time; the Armenian tables and LETTER_TABLES use it.
        kotlin.LazyThreadSafetyMode synchronizedMode = kotlin.LazyThreadSafetyMode.SYNCHRONIZED;
        ARMENIAN_LOOKUP = kotlin.LazyKt.lazy(synchronizedMode, new DefaultsFactory(18));
        ARMENIAN_LETTERS = kotlin.LazyKt.lazy(synchronizedMode, new DefaultsFactory(8));
        // Armenian letter sets
        char[][] armenianLetterSets = {{'\u0536', '\u0537', '\u0539', '\u0542', '\u0548', '\u054d', '\u0553', '\u0554'},
                {'\u0533', '\u0540', '\u0545', '\u0546', '\u054e', '\u0556'},
                {'\u0532', '\u0538', '\u0540', '\u0546', '\u054c', '\u054e', '\u054f', '\u0551', '\u0556'},
                {'\u0535', '\u0536', '\u0542', '\u0548', '\u054c', '\u054d', '\u054e', '\u0551', '\u0556', '\u0587'},
                {'\u0534', '\u0539', '\u0541', '\u0548', '\u054c', '\u054d', '\u0553', '\u0556', '\u0587'},
                {'\u0531', '\u0534', '\u0539', '\u0542', '\u054d', '\u0553'}, {'\u0531', '\u0539', '\u0548', '\u0554'},
                {'\u0533', '\u0540', '\u0545', '\u0549', '\u054b', '\u054f', '\u0550', '\u0552'},
                {'\u0531', '\u0535', '\u0536', '\u0537', '\u0548', '\u0553', '\u0554', '\u0587'},
                {'\u053b', '\u053e', '\u0543', '\u0547', '\u054a', '\u0555'},
                {'\u053a', '\u053c', '\u053f', '\u0543', '\u0545', '\u0549', '\u0552', '\u0555'},
                {'\u053b', '\u053d', '\u053f', '\u0541', '\u0544', '\u0547', '\u054a', '\u054b', '\u0550', '\u0555',
                '\u0587'}, {'\u053c', '\u053e', '\u0543', '\u0547', '\u0549', '\u054a', '\u0550', '\u0555'},
                {'\u053a', '\u053d', '\u0543', '\u0547', '\u0549', '\u054a', '\u0555'},
                {'\u053b', '\u053c', '\u0541', '\u0544', '\u0545', '\u0546', '\u0547', '\u054b', '\u0552', '\u0555'},
                {'\u0532', '\u0533', '\u0538', '\u0544', '\u0545', '\u0546', '\u054e', '\u054f', '\u0552'},
                {'\u0535', '\u053c', '\u053f', '\u0544', '\u0545', '\u054b', '\u054c', '\u054f', '\u0553', '\u0587'},
                {'\u0531', '\u0534', '\u0536', '\u054d', '\u0551', '\u0556'},
                {'\u053a', '\u053b', '\u053d', '\u053e', '\u0547', '\u0549', '\u0552', '\u0555'},
                {'\u053c', '\u053f', '\u0540', '\u0541', '\u0545', '\u0546', '\u0547'},
                {'\u0532', '\u0538', '\u053b', '\u053f', '\u0540', '\u0541', '\u0544', '\u0546', '\u0552'},
                {'\u0532', '\u0533', '\u053f', '\u0540', '\u0544', '\u0545'},
                {'\u053a', '\u053c', '\u053d', '\u053e', '\u053f', '\u0543', '\u0544'},
                {'\u0531', '\u0534', '\u0535', '\u0537', '\u0539', '\u054d', '\u0553', '\u0554', '\u0587'},
                {'\u0538', '\u053b', '\u053d', '\u053e', '\u0543', '\u054a', '\u0550', '\u0552', '\u0587'},
                {'\u053a', '\u053c', '\u053d', '\u053e', '\u0549', '\u0550', '\u0555'},
                {'\u0538', '\u053c', '\u053f', '\u0541', '\u054c', '\u054f', '\u0550', '\u0587'},
                {'\u0533', '\u0534', '\u0535', '\u0541', '\u054b', '\u054f', '\u0553', '\u0556', '\u0587'},
                {'\u0531', '\u0534', '\u0535', '\u0536', '\u0542', '\u0548', '\u0551', '\u0554', '\u0587'},
                {'\u0532', '\u0533', '\u0534', '\u0540', '\u0551', '\u0556'},
                {'\u0533', '\u0538', '\u0540', '\u0541', '\u054b', '\u054c', '\u0550', '\u0556'},
                {'\u0538', '\u053c', '\u053d', '\u0549', '\u054a', '\u054b', '\u054f', '\u0552', '\u0555', '\u0587'},
                {'\u0533', '\u0534', '\u0542', '\u054d', '\u054e', '\u0556'},
                {'\u0538', '\u053b', '\u053f', '\u0540', '\u0543', '\u0545', '\u0549', '\u0550'},
                {'\u0531', '\u0535', '\u0536', '\u0539', '\u0541', '\u0548', '\u054c', '\u0587'},
                {'\u0531', '\u0537', '\u0539', '\u0548', '\u054d'},
                {'\u053a', '\u053b', '\u053c', '\u053d', '\u053e', '\u053f', '\u0543', '\u054a', '\u0550'},
                {'\u0532', '\u0533', '\u0534', '\u0535', '\u0542', '\u054c', '\u054e', '\u054f', '\u0551', '\u0587'},
                {'\u0534', '\u0535', '\u0539', '\u053c', '\u0541', '\u0548', '\u0549', '\u054b', '\u054c', '\u054d',
                '\u0550', '\u0553', '\u0556'}};
        INDONESIAN = new LocaleHolder("id", "ID", 4);
        // Shared by hasLettersOutside, hasLettersOutsideBoth and getLetterRegex; a language code
        // with no entry makes the first two return true and the third return null.
        LETTER_TABLES = kotlin.LazyKt.lazy(synchronizedMode, new DefaultsFactory(9));
        LIGATURE_REPLACEMENTS = new Pair[]{TuplesKt.to("\u0153", "oe"), TuplesKt.to("\u00c6", "AE"), TuplesKt.to("\u00e6", "ae"),
                TuplesKt.to("\u0152", "OE"), TuplesKt.to("\u00df", "ss"), TuplesKt.to("\u1e9e", "SS"),
                TuplesKt.to("\u00f8", "o"), TuplesKt.to("\u00d8", "O")};
        // Group 0 must stay the ligature group and group 1 the Georgian group, matching the group
        // order in CHAR_REPLACEMENTS.
        stringPairs[0] = LIGATURE_REPLACEMENTS;
        stringPairs[1] = georgianStringPairs;
        STRING_REPLACEMENTS = stringPairs;
        CHAR_REPLACEMENTS = charPairs;
        // Written as a constant rather than read from the arrays, so it does not follow their
        // lengths if those change.
        REPLACEMENT_GROUP_COUNT = 2;
        // Lazy in NONE mode; getLetterRegex both reads and writes the resulting map.
        REGEX_CACHE = kotlin.LazyKt.lazy(noneMode, new DefaultsFactory(10));
        /* Latin, Russian and Armenian letters are merged and passed through com5.p, Georgian letters are appended after */
        ALL_LETTERS = ArraysKt.plus(ArraysKt.sortedArray(ArraysKt.plus(ArraysKt.plus((char[]) ((kotlin.Lazy) LATIN_LETTERS).getValue(),
                (char[]) ((kotlin.Lazy) RUSSIAN_LETTERS).getValue()), (char[]) ((kotlin.Lazy) ARMENIAN_LETTERS).getValue())),
                (char[]) ((kotlin.Lazy) GEORGIAN_LETTERS).getValue());
        // The Latin block has 26 sets, so the first Russian set sits at index 26 and each later
        // group's start moves with the sizes of the groups before it.
        LETTER_SETS = (char[][]) ArraysKt.plus(ArraysKt.plus(ArraysKt.plus(latinLetterSets, russianLetterSets), armenianLetterSets),
                georgianLetterSets);
        // Lazy and not read anywhere in this class, so its factory runs only when outside code
        // asks for the value.
        COMMON_LOOKUP = kotlin.LazyKt.lazy(noneMode, new DefaultsFactory(11));
        // Final order is Russian words (10), then the English word (1), then the Turkish words
        // (2), giving 13 entries.
        STREET_TYPES = (String[]) ArraysKt.plus(ArraysKt.plus(russianStreetTypes, englishStreetTypes), turkishStreetTypes);
    }

    /**
     * Returns true as soon as one letter in the text is missing from the language's table. A null
     * locale, a null language code or a code with no table all count as outside, which keeps
     * callers on the cautious branch. Text with no letters, including empty text, returns false
     * when a table exists.
     */
    public static final boolean hasLettersOutside(CharSequence text, LocaleHolder lang) {
        /* Check if text contains a letter outside the alphabet of the given language */
        if (lang == null) 
            return true;
        String languageCode = lang.getLanguage();
        if (languageCode == null) 
            return true;

        // Only the language part is used for the lookup, so ENGLISH and ENGLISH_AA share the same
        // table.
        char[] primary = (char[]) ((Map) ((kotlin.Lazy) LETTER_TABLES).getValue()).get(languageCode);

        if (primary == null) 
            return true; /* nothing to check -> treat as having letters outside */

        // Works on UTF-16 chars one at a time; a supplementary letter stored as a surrogate pair
        // is never checked, because Character.isLetter returns false for each surrogate half.
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // Digits, spaces and punctuation are skipped; for the text "A1 b" only 'A' and 'b' are
            // looked up.
            if (Character.isLetter(ch)) {
                // A negative search result counts as not found, so the table has to be in the
                // order the search expects.
                if (StringUtils.binarySearchChars(primary, ch) < 0) {
                    return true;
                }
            }
        }
        // Reached only when every letter was found, or when the text had no letters at all.
        return false;
    }

    /**
     * Like hasLettersOutside, but each letter only has to appear in one of the two tables. A text
     * whose letters are split between the two languages therefore returns false. When only one
     * table exists, the check becomes a single-language check against that table.
     */
    public static final boolean hasLettersOutsideBoth(CharSequence text, LocaleHolder lang1, LocaleHolder lang2) {
        /* Check if text contains letters outside of both languages */
        String lang1Code = (lang1 != null) ? lang1.getLanguage() : null;
        String lang2Code = (lang2 != null) ? lang2.getLanguage() : null;

        // Both codes missing means nothing can be checked, which counts as outside, as in the
        // single-language version.
        if (lang1Code == null && lang2Code == null) 
            return true;

        // One lookup of the lazy map serves both tables.
        Map<String, char[]> letterTables = (Map<String, char[]>) ((kotlin.Lazy) LETTER_TABLES).getValue();
        char[] table1 = letterTables.get(lang1Code);
        char[] table2 = letterTables.get(lang2Code);

        // One table being null is allowed; only when both are missing does the method give up and
        // return true.
        if (table1 == null && table2 == null) 
            return true;

        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);

            if (Character.isLetter(ch)) {
                // A missing table never matches, so the other table alone decides for that letter.
                boolean inTable1 = (table1 != null) && (StringUtils.binarySearchChars(table1, ch) >= 0);
                boolean inTable2 = (table2 != null) && (StringUtils.binarySearchChars(table2, ch) >= 0);

                if (!inTable1 && !inTable2) {
                    return true; /* letter is outside both languages */
                }
            }
        }
        return false; /* all letters are within at least one of the languages */
    }

    /**
     * Returns the same shared array on every call, not a copy, so callers must not write into it.
     */
    public static final char[] getAllLetters() {
        return ALL_LETTERS;
    }

    /**
     * Builds a negated character class from the language's letters, compiles it once and stores it
     * under the code. For a table of 'a' and 'b' the pattern is [^\s\d\p{Punct}ab]+, which finds
     * "xy" in "ab-xy 3". A null code or a code with no table returns null and stores nothing, so
     * such calls repeat the table lookup every time.
     */
    public static final Regex getLetterRegex(String languageCode) {
        /* Cached regex matching runs of characters that are neither whitespace, digits,
           punctuation nor letters of the language; null if the language has no letter table */
        if (languageCode != null) {
            // The cache is checked before LETTER_TABLES, so later calls for a code return the same
            // Regex instance without rebuilding it.
            Map cache = (Map) ((kotlin.Lazy) REGEX_CACHE).getValue();
            Regex cached = (Regex) cache.get(languageCode);
            if (cached != null) {
                return cached;
            }
            char[] letters = (char[]) ((Map) ((kotlin.Lazy) LETTER_TABLES).getValue()).get(languageCode);
            if (letters != null) {
                // In Java patterns \p{Punct} covers ASCII punctuation only, so non-ASCII
                // punctuation marks not in the table end up inside the matched runs.
                StringBuilder builder = new StringBuilder("[^\\s\\d\\p{Punct}");
                // Each letter is appended as-is inside the brackets, so the class holds exactly
                // the chars in the table, in table order.
                for (char letter : letters) {
                    builder.append(letter);
                }
                // The closing bracket plus + makes each match one maximal run of chars that are
                // outside the class.
                String pattern = builder.append("]+").toString();
                Regex regex = new Regex(pattern);
                // The cache map is the one inside the lazy, so this entry is seen by every later
                // call in the process.
                cache.put(languageCode, regex);
                return regex;
            }
        }
        // Reached for a null code and for codes without a table; callers must handle null.
        return null;
    }

    public static final int getLigatureLength(char ch) {
        /* Length of the replacement for a ligature character, 0 if ch is not one */
        for (Pair pair : LIGATURE_REPLACEMENTS) {
            String ligature = (String) pair.getFirst();
            // Each key is one char long, so comparing its first char compares the whole key; the
            // length check only protects charAt from an empty key.
            if (ligature.length() > 0 && ligature.charAt(0) == ch) {
                return ((String) pair.getSecond()).length();
            }
        }
        // Zero doubles as the "not a ligature" answer, because every real replacement has a length
        // of at least one.
        return 0;
    }
}
