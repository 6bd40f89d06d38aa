package app.text2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

/**
 * Lazily builds, by kind, the transliteration rule sets that AddressSearchWorker.findRules hands out
 * (kinds 0-9, the pairs DefaultsFactory 20-29 does not build) and the address-text regexes that
 * RegexPatterns holds (kinds 10-29). The letter tables are plain letter-for-letter maps between the
 * scripts, with a few two-letter sequences; each call builds a new object.
 */
public final class TableFactory implements Function0 {
    public final int kind;

    public TableFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Georgian to Russian with capital Cyrillic output, like the other Georgian-source rule sets
                // (no case mode: Georgian has no capitals).
                return new HyphenatorBasic(AlphabetData.GEORGIAN, AlphabetData.RUSSIAN,
                        letters("\u10d0\u10d1\u10d2\u10d3\u10d4\u10d5\u10d6\u10d7\u10d8\u10d9\u10da\u10db\u10dc\u10dd\u10de\u10df\u10e0\u10e1\u10e2\u10e3\u10e4\u10e5\u10e6\u10e7\u10e8\u10e9\u10ea\u10eb\u10ec\u10ed\u10ee\u10ef\u10f0\u10f1\u10f2\u10f3\u10f4",
                                "\u0410", "\u0411", "\u0413", "\u0414", "\u0415|\u042d", "\u0412", "\u0417", "\u0422", "\u0418", "\u041a", "\u041b", "\u041c", "\u041d", "\u041e", "\u041f", "\u0416", "\u0420", "\u0421", "\u0422", "\u0423", "\u041f|\u0424", "\u041a", "\u0413", "\u041a", "\u0428", "\u0427", "\u0426", "\u0414\u0417", "\u0426", "\u0427", "\u0425", "\u0414\u0416", "\u0425", "\u0415\u0419", "\u0419|\u0418", "\u0412", "\u0425"),
                        null, null, null, null, null, null);
            case 1:
                return new HyphenatorMixed(AlphabetData.ENGLISH, AlphabetData.ARMENIAN,
                        letters("abcdefghijklmnopqrstuvwxyz",
                                "\u0561", "\u0562", "\u0581|\u056f", "\u0564", "\u0565|\u0567", "\u0586", "\u0563", "\u0570", "\u056b", "\u057b", "\u056f", "\u056c", "\u0574", "\u0576", "\u0585|\u0578", "\u057a", "\u0584", "\u0580", "\u057d", "\u057f", "\u0578\u0582", "\u057e", "\u057e", "\u0584\u057d", "\u0575|\u0568", "\u0566"),
                        sequences("sh=\u0577", "ch=\u0579", "zh=\u056a", "kh=\u056d", "ts=\u0581", "gh=\u0572", "dz=\u0571"),
                        null, null, null, null, CaseMode.UP_TO_CAP);
            case 2:
                // Latin to Georgian; Georgian has no capitals, so a capital letter maps like its small one.
                return new RulesEnKa(AlphabetData.ENGLISH, AlphabetData.GEORGIAN, latinGeorgian("\u10ea|\u10e5", "\u10d8"),
                        sequences("sh=\u10e8", "ch=\u10e9", "zh=\u10df", "kh=\u10ee", "ts=\u10ea", "gh=\u10e6", "dz=\u10eb"),
                        null, null, null, null, CaseMode.UP_TO_BASE);
            case 3:
                return new RulesEnRu(AlphabetData.ENGLISH, AlphabetData.RUSSIAN,
                        letters("abcdefghijklmnopqrstuvwxyz",
                                "\u0430", "\u0431", "\u043a|\u0446", "\u0434", "\u0435|\u044d", "\u0444", "\u0433", "\u0445", "\u0438", "\u0434\u0436|\u0439", "\u043a", "\u043b", "\u043c", "\u043d", "\u043e", "\u043f", "\u043a", "\u0440", "\u0441", "\u0442", "\u0443", "\u0432", "\u0432", "\u043a\u0441", "\u0439|\u044b|\u0438", "\u0437"),
                        sequences("sch=\u0449", "sh=\u0448", "ch=\u0447", "zh=\u0436", "kh=\u0445", "ts=\u0446", "ya=\u044f", "yu=\u044e", "yo=\u0451"),
                        null, null, null, null, CaseMode.UP_TO_CAP);
            case 4:
                return new RulesHyEn(AlphabetData.ARMENIAN, AlphabetData.ENGLISH, armenianLatin("sh", "ch", "ch"),
                        sequences("\u0578\u0582=u"), null, null, null, null, CaseMode.UP_TO_CAP);
            case 5:
                // Indonesian spelling: sy for the sh sound, c for ch.
                return new RulesHyId(AlphabetData.ARMENIAN, AlphabetData.INDONESIAN, armenianLatin("sy", "c", "c"),
                        sequences("\u0578\u0582=u"), null, null, null, null, CaseMode.UP_TO_CAP);
            case 6:
                return new RulesHyKa(AlphabetData.ARMENIAN, AlphabetData.GEORGIAN,
                        letters(ARMENIAN_SMALL,
                                "\u10d0", "\u10d1", "\u10d2", "\u10d3", "\u10d4", "\u10d6", "\u10d4", "\u10d4", "\u10d7", "\u10df", "\u10d8", "\u10da", "\u10ee", "\u10ec", "\u10d9", "\u10f0", "\u10eb", "\u10e6", "\u10ed", "\u10db", "\u10d8", "\u10dc", "\u10e8", "\u10dd", "\u10e9", "\u10de", "\u10ef", "\u10e0", "\u10e1", "\u10d5", "\u10e2", "\u10e0", "\u10ea", "\u10d5", "\u10e4", "\u10e5", "\u10dd", "\u10e4", "\u10d4\u10d5"),
                        sequences("\u0578\u0582=\u10e3"), null, null, null, null, CaseMode.UP_TO_BASE);
            case 7:
                return new RulesHyRu(AlphabetData.ARMENIAN, AlphabetData.RUSSIAN,
                        letters(ARMENIAN_SMALL,
                                "\u0430", "\u0431", "\u0433", "\u0434", "\u0435|\u044d", "\u0437", "\u044d", "\u044b", "\u0442", "\u0436", "\u0438", "\u043b", "\u0445", "\u0446", "\u043a", "\u0445|\u0433", "\u0434\u0437", "\u0433", "\u0447", "\u043c", "\u0439", "\u043d", "\u0448", "\u043e|\u0432\u043e", "\u0447", "\u043f", "\u0434\u0436", "\u0440", "\u0441", "\u0432", "\u0442", "\u0440", "\u0446", "\u0432", "\u043f", "\u043a", "\u043e", "\u0444", "\u0435\u0432"),
                        sequences("\u0578\u0582=\u0443"), null, null, null, null, CaseMode.UP_TO_CAP);
            case 8:
                return new RulesIdHy(AlphabetData.INDONESIAN, AlphabetData.ARMENIAN,
                        letters("abcdefghijklmnopqrstuvwxyz",
                                "\u0561", "\u0562", "\u0579", "\u0564", "\u0565|\u0568", "\u0586", "\u0563", "\u0570", "\u056b", "\u057b", "\u056f", "\u056c", "\u0574", "\u0576", "\u0585", "\u057a", "\u0584", "\u0580", "\u057d", "\u057f", "\u0578\u0582", "\u057e", "\u057e", "\u0584\u057d", "\u0575", "\u0566"),
                        sequences("sy=\u0577", "kh=\u056d", "ny=\u0576\u0575"), null, null, null, null, CaseMode.UP_TO_CAP);
            case 9:
                return new RulesIdKa(AlphabetData.INDONESIAN, AlphabetData.GEORGIAN, latinGeorgian("\u10e9", "\u10d8"),
                        sequences("sy=\u10e8", "kh=\u10ee"), null, null, null, null, CaseMode.UP_TO_BASE);
            case 11:
                // Control, format and symbol characters (emoji among them); callers put a space in their place.
                return new Regex("[\\p{Cc}\\p{Cf}\\p{Co}\\p{So}]+");
            case 12:
                // Leading and trailing blanks; callers replace them with "", which trims the text.
                return new Regex("^[\\s\\p{Z}]+|[\\s\\p{Z}]+$");
            case 13:
                return new Regex("\\p{P}+");
            case 14:
                // Runs outside ASCII and Cyrillic (full-width forms, ligatures, compatibility letters) that
                // callers bring to NFKC form.
                return new Regex("[^\\u0000-\\u007f\\u0400-\\u04ff]+");
            case 15:
                // A Latin e-diaeresis, or a Cyrillic e followed by a combining diaeresis, after a Cyrillic
                // letter or at the start; callers put "$1" and a small yo in its place.
                return new Regex("(^|\\p{IsCyrillic})(?:\u0435\u0308|\u00eb)");
            case 16:
                return new Regex("(^|\\p{IsCyrillic})(?:\u0415\u0308|\u00cb)");
            case 17:
                // Space characters other than the plain one (no-break, thin, ideographic, zero-width).
                return new Regex("[\\p{Zs}\\u200b\\ufeff&&[^ ]]");
            case 18:
                // Tabs and line breaks.
                return new Regex("[\\t\\n\\r\\u000b\\f\\u2028\\u2029]");
            case 19:
                // Two or more plain spaces.
                return new Regex(" {2,}");
            case 20:
                // Combining marks left by NFKD, except the breve of the short i and the diaeresis of yo,
                // which NFC joins back.
                return new Regex("[\\p{M}&&[^\\u0306\\u0308]]|(?<![\\u0415\\u0418\\u0435\\u0438])[\\u0306\\u0308]");
            case 21:
                return new Regex("\\s*[,;]\\s*");
            default:
                // Kinds 10 and 22-29 build fields that no caller reads.
                throw new IllegalArgumentException("no table for kind " + this.kind);
        }
    }

    /** Armenian small letters U+0561..U+0586 and the ligature U+0587, in code-point order. */
    private static final String ARMENIAN_SMALL = "\u0561\u0562\u0563\u0564\u0565\u0566\u0567\u0568\u0569\u056a\u056b\u056c\u056d\u056e\u056f\u0570\u0571\u0572\u0573\u0574\u0575\u0576\u0577\u0578\u0579\u057a\u057b\u057c\u057d\u057e\u057f\u0580\u0581\u0582\u0583\u0584\u0585\u0586\u0587";

    private static Map armenianLatin(String sh, String tch, String ch) {
        return letters(ARMENIAN_SMALL, "a", "b", "g", "d", "e|ye", "z", "e", "y|e", "t", "zh", "i", "l", "kh", "ts", "k", "h", "dz",
                "gh", tch, "m", "y", "n", sh, "o|vo", ch, "p", "j", "r", "s", "v", "t", "r", "ts", "v", "p", "k", "o", "f", "ev");
    }

    private static Map latinGeorgian(String c, String y) {
        return letters("abcdefghijklmnopqrstuvwxyz", "\u10d0", "\u10d1", c, "\u10d3", "\u10d4", "\u10e4", "\u10d2", "\u10f0", "\u10d8",
                "\u10ef", "\u10d9|\u10e5", "\u10da", "\u10db", "\u10dc", "\u10dd", "\u10de|\u10e4", "\u10e7|\u10e5", "\u10e0", "\u10e1",
                "\u10e2|\u10d7", "\u10e3", "\u10d5", "\u10d5", "\u10e5\u10e1", y, "\u10d6");
    }

    /** Letter map: the i-th key character to the i-th value, whose alternatives are split at '|'. */
    private static Map letters(String keys, String... values) {
        Map map = new LinkedHashMap();
        for (int i = 0; i < keys.length(); i++) {
            map.put(keys.charAt(i), values[i].split("\\|", -1));
        }
        return map;
    }

    /** Sequence map in the Hyphenator remainder form: first character to (sequence, output) pairs. */
    private static Map sequences(String... rules) {
        Map<Character, Pair[]> map = new LinkedHashMap<>();
        for (String rule : rules) {
            int eq = rule.indexOf('=');
            Pair pair = new Pair(rule.substring(0, eq), rule.substring(eq + 1));
            Pair[] old = map.get(rule.charAt(0));
            Pair[] grown = old == null ? new Pair[1] : java.util.Arrays.copyOf(old, old.length + 1);
            grown[grown.length - 1] = pair;
            map.put(rule.charAt(0), grown);
        }
        return map;
    }
}
