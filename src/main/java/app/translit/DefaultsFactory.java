/*
 * Builds one of a fixed set of default objects each time invoke is called, choosing it by the
 * integer kind given to the constructor. The results are Compose size and theme defaults,
 * character alphabets, language-code tables and transliteration rule objects. Small values are
 * returned inline in invoke. Each larger rule set comes from a private builder that reads a source
 * and a target LocaleHolder from AlphabetData, fills a Character-to-String[] table, may add
 * multi-character tables, and passes all of them to one rule-class constructor. The only state the
 * branches share is the AlphabetData values read through Lazy.
 */
package app.translit;

import androidx.compose.material3.RippleConfiguration;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.material3.tokens.TypographyTokensKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import app.text2.AlphabetData;
import app.text2.CaseMode;
import app.text2.HyphenatorCaps;
import app.text2.HyphenatorLower;
import app.text2.LocaleHolder;
import app.text2.RulesIdRu;
import app.text2.RulesRuEn;
import app.text2.RulesRuHy;
import app.text2.RulesRuId;
import app.text2.RulesRuKa;
import app.text2.RulesRuTr;
import app.text2.RulesetTertiary;
import app.text2.TextBuilders;
import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/** Lazily supplies default values, alphabets and transliteration rule sets, selected by {@code kind}. */
public final class DefaultsFactory implements Function0 {
    /**
     * Fixed at construction and decides the branch of invoke. The values 0 through 28 each have
     * their own case. Every other value, negative ones included, falls to the default branch,
     * which returns a Georgian-keyed HyphenatorLower table.
     */
    public final int kind;

    /**
     * The kind is stored without any range check. An unexpected value therefore raises no error
     * here or later; invoke simply returns the default-branch table for it.
     */
    public DefaultsFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Each call builds a fresh object, except that kind 5 returns the shared TypographyTokensKt.a
     * reference and kind 9 reads values held by Lazy instances. A caller that mutates a
     * returned array or map therefore owns it only when it came from a branch that constructs it
     * here.
     */
    @Override
    public final Object invoke() {
        // Every case ends in a return, so no case falls through into the next. Adding a case that
        // does not return would silently run into the following one.
        switch (this.kind) {
            case 0:
                // Kinds 0 and 4 differ only in the number given to Dp, 48 and 0. Both build a new
                // Dp on each call.
                return new Dp(48);
            case 1:
                // Kind 1 returns the Boolean.FALSE constant, so every call yields the same
                // instance.
                return Boolean.FALSE;
            case 2:
                return new RippleConfiguration(Color.g, null);
            case 3:
                // Kinds 3 and 6 use the no-argument constructors, so the result carries whatever
                // defaults Shapes and Typography define, and each call builds a new one.
                return new Shapes();
            case 4:
                return new Dp(0);
            case 5:
                return TypographyTokensKt.a;
            case 6:
                return new Typography();
            case 7:
                // Kind 7 holds the 26 lowercase ASCII letters in order. Kind 12 holds the
                // uppercase ones in the same order, so index i of one array is the case partner of
                // index i of the other; for example, index 2 is 'c' and 'C'.
                return new char[]{'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};
            case 8:
                return new char[]{'\u0531', '\u0532', '\u0533', '\u0534', '\u0535', '\u0536', '\u0537', '\u0538', '\u0539', '\u053a', '\u053b', '\u053c', '\u053d', '\u053e', '\u053f', '\u0540', '\u0541', '\u0542', '\u0543', '\u0544', '\u0545', '\u0546', '\u0547', '\u0548', '\u0549', '\u054a', '\u054b', '\u054c', '\u054d', '\u054e', '\u054f', '\u0550', '\u0551', '\u0552', '\u0553', '\u0554', '\u0555', '\u0556'};
            case 9:
                // "en" and "id" share the same alphabet array
                char[] latinChars = ArraysKt.plus((char[]) ((Lazy) AlphabetData.LATIN_LETTERS).getValue(), (char[]) ((Lazy) AlphabetData.LATIN_LOOKUP).getValue());
                // ArraysKt.plus returns a new array holding the first array's chars followed by
                // the second's; for example, 3 letters plus a 2-char lookup gives a length-5
                // array. Calling getValue on each Lazy initialises it on first use. The ka entry
                // uses the letters alone, with nothing appended. Kotlin's mapOf keeps insertion
                // order, so iteration visits ru, en, ka, id, hy. Because en and id hold the same
                // array object, a write through one entry is seen through the other.
                return MapsKt.mapOf(new Pair("ru", ArraysKt.plus((char[]) ((Lazy) AlphabetData.RUSSIAN_LETTERS).getValue(), (char[]) ((Lazy) AlphabetData.RUSSIAN_LOOKUP).getValue())), new Pair("en", latinChars), new Pair("ka", (char[]) ((Lazy) AlphabetData.GEORGIAN_LETTERS).getValue()), new Pair("id", latinChars), new Pair("hy", ArraysKt.plus((char[]) ((Lazy) AlphabetData.ARMENIAN_LETTERS).getValue(), (char[]) ((Lazy) AlphabetData.ARMENIAN_LOOKUP).getValue())));
            case 10:
                // Kind 10 returns a new, empty, insertion-ordered map. Callers that fill it do not
                // affect each other, because every call makes a fresh one.
                return new LinkedHashMap();
            case 11:
                // Kind 11 puts the three separators '-', '/' and '\\' at indices 0 to 2. The
                // contents of RUSSIAN_EXTRA_LOOKUP follow, so the length is 3 plus the lookup's
                // length.
                return ArraysKt.plus(new char[]{'-', '/', '\\'}, (char[]) ((Lazy) AlphabetData.RUSSIAN_EXTRA_LOOKUP).getValue());
            case 12:
                // Kind 12 is the uppercase partner of kind 7. See the index correspondence noted
                // there.
                return new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
            case 13:
                // Kind 13 is a new two-element array holding 'B' then 'S'. Kind 16 is shaped the
                // same way, with two Cyrillic chars.
                return new char[]{'B', 'S'};
            case 14:
                return new char[]{'\u0430', '\u0431', '\u0432', '\u0433', '\u0434', '\u0435', '\u0436', '\u0437', '\u0438', '\u0439', '\u043a', '\u043b', '\u043c', '\u043d', '\u043e', '\u043f', '\u0440', '\u0441', '\u0442', '\u0443', '\u0444', '\u0445', '\u0446', '\u0447', '\u0448', '\u0449', '\u044a', '\u044b', '\u044c', '\u044d', '\u044e', '\u044f', '\u0451'};
            case 15:
                return new char[]{'\u0401', '\u0410', '\u0411', '\u0412', '\u0413', '\u0414', '\u0415', '\u0416', '\u0417', '\u0418', '\u0419', '\u041a', '\u041b', '\u041c', '\u041d', '\u041e', '\u041f', '\u0420', '\u0421', '\u0422', '\u0423', '\u0424', '\u0425', '\u0426', '\u0427', '\u0428', '\u0429', '\u042a', '\u042b', '\u042c', '\u042d', '\u042e', '\u042f'};
            case 16:
                return new char[]{'\u041a', '\u0421'};
            case 17:
                return new char[]{'\u10d0', '\u10d1', '\u10d2', '\u10d3', '\u10d4', '\u10d5', '\u10d6', '\u10d7', '\u10d8', '\u10d9', '\u10da', '\u10db', '\u10dc', '\u10dd', '\u10de', '\u10df', '\u10e0', '\u10e1', '\u10e2', '\u10e3', '\u10e4', '\u10e5', '\u10e6', '\u10e7', '\u10e8', '\u10e9', '\u10ea', '\u10eb', '\u10ec', '\u10ed', '\u10ee', '\u10ef', '\u10f0', '\u10f1', '\u10f2', '\u10f3', '\u10f4'};
            case 18:
                // Kind 18 is written as decimal casts rather than escapes. It covers the 41
                // consecutive values from 1376 through 1416 inclusive, since 1416 − 1376 + 1 = 41.
                return new char[]{(char) 1376, (char) 1377, (char) 1378, (char) 1379, (char) 1380, (char) 1381, (char) 1382, (char) 1383, (char) 1384, (char) 1385, (char) 1386, (char) 1387, (char) 1388, (char) 1389, (char) 1390, (char) 1391, (char) 1392, (char) 1393, (char) 1394, (char) 1395, (char) 1396, (char) 1397, (char) 1398, (char) 1399, (char) 1400, (char) 1401, (char) 1402, (char) 1403, (char) 1404, (char) 1405, (char) 1406, (char) 1407, (char) 1408, (char) 1409, (char) 1410, (char) 1411, (char) 1412, (char) 1413, (char) 1414, (char) 1415, (char) 1416};
            case 19:
                // The 2 is only the initial capacity. The builder starts with length 0 and grows
                // as text is appended.
                return new StringBuilder(2);
            case 20:
                // Kind 20 maps a language code to an alphabetical array of other codes. No list
                // contains its own key. "tr" appears only in the ru list and is not itself a key,
                // so get("tr") returns null. The lists are not symmetric: get("en") gives hy, ka,
                // ru without id, and get("id") likewise leaves out en.
                return MapsKt.mapOf(new Pair("en", new String[]{"hy", "ka", "ru"}), new Pair("hy", new String[]{"en", "id", "ka", "ru"}), new Pair("id", new String[]{"hy", "ka", "ru"}), new Pair("ka", new String[]{"en", "hy", "id", "ru"}), new Pair("ru", new String[]{"en", "hy", "id", "ka", "tr"}));
            case 21:
                // In every rule object built in this class, the first LocaleHolder names the
                // script of the table keys and the second names the script of the values. Here the
                // keys are Latin letters and the values are Cyrillic.
                LocaleHolder localeHolder = AlphabetData.INDONESIAN;
                LocaleHolder localeHolder2 = AlphabetData.RUSSIAN;
                Map letters = MapsKt.mapOf(new Pair('a', new String[]{"\u0430"}), new Pair('b', new String[]{"\u0431"}), new Pair('c', new String[]{"\u0447"}), new Pair('d', new String[]{"\u0434"}), new Pair('e', new String[]{"\u044d", "\u044b", "\u0435"}), new Pair('\u00eb', new String[]{"\u0435"}), new Pair('f', new String[]{"\u0444"}), new Pair('g', new String[]{"\u0433"}), new Pair('h', new String[]{"\u0445"}), new Pair('i', new String[]{"\u0438"}), new Pair('j', new String[]{"\u0434\u0436"}), new Pair('k', new String[]{"\u043a"}), new Pair('l', new String[]{"\u043b"}), new Pair('m', new String[]{"\u043c"}), new Pair('n', new String[]{"\u043d"}), new Pair('o', new String[]{"\u043e"}), new Pair('p', new String[]{"\u043f"}), new Pair('q', new String[]{"\u043a"}), new Pair('r', new String[]{"\u0440"}), new Pair('s', new String[]{"\u0441"}), new Pair('t', new String[]{"\u0442"}), new Pair('u', new String[]{"\u0443"}), new Pair('v', new String[]{"\u0432"}), new Pair('w', new String[]{"\u0432"}), new Pair('x', new String[]{"\u043a\u0441"}), new Pair('y', new String[]{"\u0438"}), new Pair('z', new String[]{"\u0437"}));
                Map combinations = MapsKt.mapOf(
                        new Pair('s', new Pair[]{new Pair("sy", "\u0448")}),
                        new Pair('a', new Pair[]{new Pair("aya", "\u0430\u044f"), new Pair("aye", "\u0430\u0435"), new Pair("ayi", "\u0430\u0438\u0438"), new Pair("ayo", "\u0430\u0438\u043e"), new Pair("ayu", "\u0430\u044e")}),
                        new Pair('i', new Pair[]{new Pair("iya", "\u0438\u044f"), new Pair("iye", "\u0438\u0435"), new Pair("iyi", "\u0438\u0438\u0438"), new Pair("iyo", "\u0438\u0438\u043e"), new Pair("iyu", "\u0438\u044e")}),
                        new Pair('u', new Pair[]{new Pair("uya", "\u0443\u044f"), new Pair("uye", "\u0443\u0435"), new Pair("uyi", "\u0443\u0438\u0438"), new Pair("uyo", "\u0443\u0438\u043e"), new Pair("uyu", "\u0443\u044e")}),
                        new Pair('e', new Pair[]{new Pair("eya", "\u044d\u044f"), new Pair("eye", "\u044d\u0435"), new Pair("eyi", "\u044d\u0438\u0438"), new Pair("eyo", "\u044d\u0438\u043e"), new Pair("eyu", "\u044d\u044e"), new Pair("eu", "\u0435")}),
                        new Pair('o', new Pair[]{new Pair("oya", "\u043e\u044f"), new Pair("oye", "\u043e\u0438\u0435"), new Pair("oyi", "\u043e\u0438\u0438"), new Pair("oyo", "\u043e\u0438\u043e"), new Pair("oyu", "\u043e\u044e")}),
                        new Pair('b', new Pair[]{new Pair("bya", "\u0431\u044c\u044f"), new Pair("bye", "\u0431\u044c\u0435"), new Pair("byi", "\u0431\u044c\u0438"), new Pair("byo", "\u0431\u044c\u043e"), new Pair("byu", "\u0431\u044c\u044e")}),
                        new Pair('c', new Pair[]{new Pair("cya", "\u0447\u044c\u044f"), new Pair("cye", "\u0447\u044c\u0435"), new Pair("cyi", "\u0447\u044c\u0438"), new Pair("cyo", "\u0447\u044c\u043e"), new Pair("cyu", "\u0447\u044c\u044e")}),
                        new Pair('d', new Pair[]{new Pair("dya", "\u0434\u044c\u044f"), new Pair("dye", "\u0434\u044c\u0435"), new Pair("dyi", "\u0434\u044c\u0438"), new Pair("dyo", "\u0434\u044c\u043e"), new Pair("dyu", "\u0434\u044c\u044e")}),
                        new Pair('f', new Pair[]{new Pair("fya", "\u0444\u044c\u044f"), new Pair("fye", "\u0444\u044c\u0435"), new Pair("fyi", "\u0444\u044c\u0438"), new Pair("fyo", "\u0444\u044c\u043e"), new Pair("fyu", "\u0444\u044c\u044e")}),
                        new Pair('g', new Pair[]{new Pair("gya", "\u0433\u044c\u044f"), new Pair("gye", "\u0433\u044c\u0435"), new Pair("gyi", "\u0433\u044c\u0438"), new Pair("gyo", "\u0433\u044c\u043e"), new Pair("gyu", "\u0433\u044c\u044e")}),
                        new Pair('h', new Pair[]{new Pair("hya", "\u0445\u044c\u044f"), new Pair("hye", "\u0445\u044c\u0435"), new Pair("hyi", "\u0445\u044c\u0438"), new Pair("hyo", "\u0445\u044c\u043e"), new Pair("hyu", "\u0445\u044c\u044e")}),
                        new Pair('j', new Pair[]{new Pair("jya", "\u0434\u0436\u044c\u044f"), new Pair("jye", "\u0434\u0436\u044c\u0435"), new Pair("jyi", "\u0434\u0436\u044c\u0438"), new Pair("jyo", "\u0434\u0436\u044c\u043e"), new Pair("jyu", "\u0434\u0436\u044c\u044e")}),
                        new Pair('k', new Pair[]{new Pair("kya", "\u043a\u044c\u044f"), new Pair("kye", "\u043a\u044c\u0435"), new Pair("kyi", "\u043a\u044c\u0438"), new Pair("kyo", "\u043a\u044c\u043e"), new Pair("kyu", "\u043a\u044c\u044e"), new Pair("kh", "\u0445")}),
                        new Pair('l', new Pair[]{new Pair("lya", "\u043b\u044c\u044f"), new Pair("lye", "\u043b\u044c\u0435"), new Pair("lyi", "\u043b\u044c\u0438"), new Pair("lyo", "\u043b\u044c\u043e"), new Pair("lyu", "\u043b\u044c\u044e")}),
                        new Pair('m', new Pair[]{new Pair("mya", "\u043c\u044c\u044f"), new Pair("mye", "\u043c\u044c\u0435"), new Pair("myi", "\u043c\u044c\u0438"), new Pair("myo", "\u043c\u044c\u043e"), new Pair("myu", "\u043c\u044c\u044e")}),
                        new Pair('n', new Pair[]{new Pair("nya", "\u043d\u044f"), new Pair("nye", "\u043d\u044c\u0435"), new Pair("nyi", "\u043d\u0438"), new Pair("nyo", "\u043d\u0435"), new Pair("nyu", "\u043d\u044e")}),
                        new Pair('p', new Pair[]{new Pair("pya", "\u043f\u044c\u044f"), new Pair("pye", "\u043f\u044c\u0435"), new Pair("pyi", "\u043f\u044c\u0438"), new Pair("pyo", "\u043f\u044c\u043e"), new Pair("pyu", "\u043f\u044c\u044e")}),
                        new Pair('q', new Pair[]{new Pair("qya", "\u043a\u044c\u044f"), new Pair("qye", "\u043a\u044c\u0435"), new Pair("qyi", "\u043a\u044c\u0438"), new Pair("qyo", "\u043a\u044c\u043e"), new Pair("qyu", "\u043a\u044c\u044e")}),
                        new Pair('r', new Pair[]{new Pair("rya", "\u0440\u044c\u044f"), new Pair("rye", "\u0440\u044c\u0435"), new Pair("ryi", "\u0440\u044c\u0438"), new Pair("ryo", "\u0440\u044c\u043e"), new Pair("ryu", "\u0440\u044c\u044e")}),
                        new Pair('t', new Pair[]{new Pair("tya", "\u0442\u044c\u044f"), new Pair("tye", "\u0442\u044c\u0435"), new Pair("tyi", "\u0442\u044c\u0438"), new Pair("tyo", "\u0442\u044c\u043e"), new Pair("tyu", "\u0442\u044c\u044e")}),
                        new Pair('v', new Pair[]{new Pair("vya", "\u0432\u044c\u044f"), new Pair("vye", "\u0432\u044c\u0435"), new Pair("vyi", "\u0432\u044c\u0438"), new Pair("vyo", "\u0432\u044c\u043e"), new Pair("vyu", "\u0432\u044c\u044e")}),
                        new Pair('w', new Pair[]{new Pair("wya", "\u0432\u044c\u044f"), new Pair("wye", "\u0432\u044c\u0435"), new Pair("wyi", "\u0432\u044c\u0438"), new Pair("wyo", "\u0432\u044c\u043e"), new Pair("wyu", "\u0432\u044c\u044e")}),
                        new Pair('x', new Pair[]{new Pair("xya", "\u043a\u0441\u044c\u044f"), new Pair("xye", "\u043a\u0441\u044c\u0435"), new Pair("xyi", "\u043a\u0441\u044c\u0438"), new Pair("xyo", "\u043a\u0441\u044c\u043e"), new Pair("xyu", "\u043a\u0441\u044c\u044e")}),
                        new Pair('y', new Pair[]{new Pair("yya", "\u044c\u044f"), new Pair("yye", "\u044c\u0435"), new Pair("yyi", "\u044c\u0438"), new Pair("yyo", "\u044c\u043e"), new Pair("yyu", "\u044c\u044e"), new Pair("ya", "\u044f"), new Pair("ye", "\u0435"), new Pair("yi", "\u0438"), new Pair("yo", "\u0435"), new Pair("yu", "\u044e")}),
                        new Pair('z', new Pair[]{new Pair("zya", "\u0437\u044c\u044f"), new Pair("zye", "\u0437\u044c\u0435"), new Pair("zyi", "\u0437\u044c\u0438"), new Pair("zyo", "\u0437\u044c\u043e"), new Pair("zyu", "\u0437\u044c\u044e")}));
                // Arguments by position: the letter table, the first-char-keyed combinations, the
                // shared punctuation set, two String-to-String maps, an unused slot passed as
                // null, and UP_TO_CAP as the ninth argument.
                return new RulesIdRu(localeHolder, localeHolder2, letters, combinations, TextBuilders.punctuationChars, MapsKt.mapOf(new Pair("e", "\u044d"), new Pair("ny", "\u044c"), new Pair("ei", "\u044d\u0438"), new Pair("ai", "\u0430\u0438")), MapsKt.mapOf(new Pair("k", "")), null, CaseMode.UP_TO_CAP);
            case 22:
                // Kinds 22 through 28 each call a private builder. Every call constructs a new
                // rule object with new tables, so callers never share one between invocations.
                return buildRussianLatin();
            case 23:
                return buildRussianArmenian();
            case 24:
                return buildRussianIndonesian();
            case 25:
                return buildGeorgianCyrillic();
            case 26:
                return buildRussianLatinIso();
            case 27:
                return buildGeorgianLatin();
            case 28:
                return buildGeorgianArmenian();
            default:
                // This branch is reached by kind 29 and by every value not matched above, so a
                // mistyped kind returns this object rather than failing.
                LocaleHolder localeHolder15 = AlphabetData.GEORGIAN;
                LocaleHolder localeHolder16 = AlphabetData.INDONESIAN;
                Pair[] pairArr8 = new Pair[36];
                pairArr8[0] = new Pair('\u10d0', new String[]{"A"});
                pairArr8[1] = new Pair('\u10d1', new String[]{"B"});
                pairArr8[2] = new Pair('\u10d2', new String[]{"G"});
                pairArr8[3] = new Pair('\u10d3', new String[]{"D"});
                pairArr8[4] = new Pair('\u10d4', new String[]{"E"});
                pairArr8[5] = new Pair('\u10d5', new String[]{"V"});
                pairArr8[6] = new Pair('\u10d6', new String[]{"Z"});
                pairArr8[7] = new Pair('\u10f1', new String[]{"EI", "EY", "E"});
                pairArr8[8] = new Pair('\u10d7', new String[]{"T"});
                pairArr8[9] = new Pair('\u10d8', new String[]{"I"});
                pairArr8[10] = new Pair('\u10d9', new String[]{"K"});
                pairArr8[11] = new Pair('\u10da', new String[]{"L"});
                pairArr8[12] = new Pair('\u10db', new String[]{"M"});
                pairArr8[13] = new Pair('\u10dc', new String[]{"N"});
                pairArr8[14] = new Pair('\u10f2', new String[]{"Y", "I"});
                pairArr8[15] = new Pair('\u10dd', new String[]{"O"});
                pairArr8[16] = new Pair('\u10de', new String[]{"P"});
                pairArr8[17] = new Pair('\u10df', new String[]{"ZH"});
                pairArr8[18] = new Pair('\u10e0', new String[]{"R"});
                pairArr8[19] = new Pair('\u10e1', new String[]{"S"});
                pairArr8[20] = new Pair('\u10e2', new String[]{"T"});
                pairArr8[21] = new Pair('\u10f3', new String[]{"W"});
                pairArr8[22] = new Pair('\u10e3', new String[]{"U"});
                pairArr8[23] = new Pair('\u10e4', new String[]{"P"});
                pairArr8[24] = new Pair('\u10e5', new String[]{"K"});
                pairArr8[25] = new Pair('\u10e6', new String[]{"GH", "G"});
                pairArr8[26] = new Pair('\u10e7', new String[]{"Q"});
                pairArr8[27] = new Pair('\u10e8', new String[]{"SY"});
                pairArr8[28] = new Pair('\u10e9', new String[]{"C"});
                pairArr8[29] = new Pair('\u10ea', new String[]{"TS"});
                pairArr8[30] = new Pair('\u10eb', new String[]{"DZ"});
                pairArr8[31] = new Pair('\u10ec', new String[]{"TS"});
                pairArr8[32] = new Pair('\u10ed', new String[]{"C"});
                pairArr8[33] = new Pair('\u10ee', new String[]{"KH", "H"});
                pairArr8[34] = new Pair('\u10ef', new String[]{"J"});
                pairArr8[35] = new Pair('\u10f0', new String[]{"H"});
                // Only the single-char table is supplied. All six later arguments are null,
                // including the ninth, which the Rules classes in this file receive as a CaseMode.
                return new HyphenatorLower(localeHolder15, localeHolder16, MapsKt.mapOf(pairArr8), null, null, null, null, null, null);
        }
    }

    /**
     * Builds a Georgian-to-Armenian HyphenatorCaps from a 37-entry single-char table and a
     * 10-entry two-char table.
     */
    private final Object buildGeorgianArmenian() {
        LocaleHolder localeHolder = AlphabetData.GEORGIAN;
        LocaleHolder localeHolder2 = AlphabetData.ARMENIAN;
        Pair[] pairArr = new Pair[37];
        pairArr[0] = new Pair('\u10d0', new String[]{"\u0531"});
        pairArr[1] = new Pair('\u10d1', new String[]{"\u0532"});
        pairArr[2] = new Pair('\u10d2', new String[]{"\u0533"});
        pairArr[3] = new Pair('\u10d3', new String[]{"\u0534"});
        pairArr[4] = new Pair('\u10d4', new String[]{"\u0535"});
        pairArr[5] = new Pair('\u10d5', new String[]{"\u054e"});
        pairArr[6] = new Pair('\u10d6', new String[]{"\u0536"});
        pairArr[7] = new Pair('\u10f1', new String[]{"\u0535", "\u0537"});
        pairArr[8] = new Pair('\u10d7', new String[]{"\u0539"});
        pairArr[9] = new Pair('\u10d8', new String[]{"\u053b"});
        pairArr[10] = new Pair('\u10d9', new String[]{"\u053f"});
        pairArr[11] = new Pair('\u10da', new String[]{"\u053c"});
        pairArr[12] = new Pair('\u10db', new String[]{"\u0544"});
        pairArr[13] = new Pair('\u10dc', new String[]{"\u0546"});
        pairArr[14] = new Pair('\u10f2', new String[]{"\u0545"});
        pairArr[15] = new Pair('\u10dd', new String[]{"\u0548"});
        pairArr[16] = new Pair('\u10de', new String[]{"\u054a"});
        pairArr[17] = new Pair('\u10df', new String[]{"\u053a"});
        pairArr[18] = new Pair('\u10e0', new String[]{"\u054c", "\u0550"});
        pairArr[19] = new Pair('\u10e1', new String[]{"\u054d"});
        pairArr[20] = new Pair('\u10e2', new String[]{"\u054f"});
        // Candidate 0 here is three chars long and candidate 1 is a single char. Code that assumes
        // one output char per key would break on this entry.
        pairArr[21] = new Pair('\u10f3', new String[]{"\u0548\u0582\u053b", "\u054e"});
        pairArr[22] = new Pair('\u10e3', new String[]{"\u0548\u0582"});
        pairArr[23] = new Pair('\u10e4', new String[]{"\u0553"});
        pairArr[24] = new Pair('\u10e5', new String[]{"\u0554"});
        pairArr[25] = new Pair('\u10e6', new String[]{"\u0542"});
        pairArr[26] = new Pair('\u10e7', new String[]{"\u0542", "\u0554"});
        pairArr[27] = new Pair('\u10e8', new String[]{"\u0547"});
        pairArr[28] = new Pair('\u10e9', new String[]{"\u0549"});
        pairArr[29] = new Pair('\u10ea', new String[]{"\u0551"});
        pairArr[30] = new Pair('\u10eb', new String[]{"\u0541"});
        pairArr[31] = new Pair('\u10ec', new String[]{"\u053e"});
        pairArr[32] = new Pair('\u10ed', new String[]{"\u0543"});
        pairArr[33] = new Pair('\u10ee', new String[]{"\u053d"});
        pairArr[34] = new Pair('\u10f4', new String[]{"\u0554", "\u053d"});
        pairArr[35] = new Pair('\u10ef', new String[]{"\u054b"});
        pairArr[36] = new Pair('\u10f0', new String[]{"\u0540"});
        Map e4 = MapsKt.mapOf(pairArr);
        Map e5 = MapsKt.mapOf(new Pair("\u10d0\u10d4", "\u0537"), new Pair("\u10d4\u10d4", "\u0537"), new Pair("\u10d8\u10d4", "\u0537"), new Pair("\u10dd\u10d4", "\u0537"), new Pair("\u10e3\u10d4", "\u0537"), new Pair("\u10d0\u10dd", "\u0555"), new Pair("\u10d4\u10dd", "\u0555"), new Pair("\u10d8\u10dd", "\u0555"), new Pair("\u10dd\u10dd", "\u0555"), new Pair("\u10e3\u10dd", "\u0555"));
        // The two-char map goes in the sixth position. Every other optional slot, including the
        // ninth, is null.
        return new HyphenatorCaps(localeHolder, localeHolder2, e4, null, null, e5, null, null, null);
    }

    /**
     * The target LocaleHolder is TURKISH, not a Latin or ISO holder, so the method name does not
     * reflect what the object targets.
     */
    private final Object buildRussianLatinIso() {
        LocaleHolder localeHolder = AlphabetData.RUSSIAN;
        LocaleHolder localeHolder2 = AlphabetData.TURKISH;
        Pair[] pairArr = new Pair[35];
        pairArr[0] = new Pair('\u0430', new String[]{"a"});
        pairArr[1] = new Pair('\u0431', new String[]{"b"});
        pairArr[2] = new Pair('\u0432', new String[]{"v"});
        pairArr[3] = new Pair('\u0433', new String[]{"g"});
        pairArr[4] = new Pair('\u0434', new String[]{"d"});
        pairArr[5] = new Pair('\u0435', new String[]{"e"});
        pairArr[6] = new Pair('\u0451', new String[]{"yo"});
        pairArr[7] = new Pair('\u0436', new String[]{"j"});
        pairArr[8] = new Pair('\u0437', new String[]{"z"});
        pairArr[9] = new Pair('\u0438', new String[]{"i"});
        pairArr[10] = new Pair('\u0439', new String[]{"y"});
        pairArr[11] = new Pair('\u043a', new String[]{"k"});
        pairArr[12] = new Pair('\u043b', new String[]{"l"});
        pairArr[13] = new Pair('\u043c', new String[]{"m"});
        pairArr[14] = new Pair('\u043d', new String[]{"n"});
        pairArr[15] = new Pair('\u043e', new String[]{"o"});
        pairArr[16] = new Pair('\u043f', new String[]{"p"});
        pairArr[17] = new Pair('\u0440', new String[]{"r"});
        pairArr[18] = new Pair('\u0441', new String[]{"s"});
        pairArr[19] = new Pair('\u0442', new String[]{"t"});
        pairArr[20] = new Pair('\u0443', new String[]{"u"});
        pairArr[21] = new Pair('\u0444', new String[]{"f"});
        pairArr[22] = new Pair('\u0445', new String[]{"h"});
        pairArr[23] = new Pair('\u0446', new String[]{"ts"});
        pairArr[24] = new Pair('\u0447', new String[]{"c"});
        pairArr[25] = new Pair('\u0448', new String[]{"s"});
        pairArr[26] = new Pair('\u0449', new String[]{"sc"});
        pairArr[27] = new Pair('\u044a', new String[]{""});
        // This is the only value in this table outside ASCII, the Latin dotless i. Code that
        // expects ASCII output from this rule set must allow for it.
        pairArr[28] = new Pair('\u044b', new String[]{"\u0131"});
        pairArr[29] = new Pair('\u044c', new String[]{""});
        pairArr[30] = new Pair('\u044d', new String[]{"e"});
        pairArr[31] = new Pair('\u044e', new String[]{"u"});
        pairArr[32] = new Pair('\u044f', new String[]{"ya"});
        pairArr[33] = new Pair('\u0401', new String[]{"Yo"});
        pairArr[34] = new Pair('\u042e', new String[]{"Yu"});
        // The punctuation set goes in the fifth position. All multi-char slots are null, so only
        // single-char lookups are configured.
        return new RulesRuTr(localeHolder, localeHolder2, MapsKt.mapOf(pairArr), null, TextBuilders.punctuationChars, null, null, null, CaseMode.UP_TO_CAP);
    }

    /**
     * Builds a Georgian-to-English RulesetTertiary from a single-char table alone, with no
     * CaseMode.
     */
    private final Object buildGeorgianLatin() {
        LocaleHolder localeHolder = AlphabetData.GEORGIAN;
        LocaleHolder localeHolder2 = AlphabetData.ENGLISH;
        Pair[] pairArr = new Pair[37];
        pairArr[0] = new Pair('\u10d0', new String[]{"A"});
        pairArr[1] = new Pair('\u10d1', new String[]{"B"});
        pairArr[2] = new Pair('\u10d2', new String[]{"G"});
        pairArr[3] = new Pair('\u10d3', new String[]{"D"});
        pairArr[4] = new Pair('\u10d4', new String[]{"E"});
        pairArr[5] = new Pair('\u10d5', new String[]{"V"});
        pairArr[6] = new Pair('\u10d6', new String[]{"Z"});
        pairArr[7] = new Pair('\u10f1', new String[]{"EI", "EY", "E"});
        pairArr[8] = new Pair('\u10d7', new String[]{"T"});
        pairArr[9] = new Pair('\u10d8', new String[]{"I"});
        pairArr[10] = new Pair('\u10d9', new String[]{"K"});
        pairArr[11] = new Pair('\u10da', new String[]{"L"});
        pairArr[12] = new Pair('\u10db', new String[]{"M"});
        pairArr[13] = new Pair('\u10dc', new String[]{"N"});
        pairArr[14] = new Pair('\u10f2', new String[]{"Y", "I"});
        pairArr[15] = new Pair('\u10dd', new String[]{"O"});
        pairArr[16] = new Pair('\u10de', new String[]{"P"});
        // Candidate 0 here, "Zh", is the only mixed-case value. Every other value in this table is
        // all uppercase.
        pairArr[17] = new Pair('\u10df', new String[]{"Zh", "J", "Z"});
        pairArr[18] = new Pair('\u10e0', new String[]{"R"});
        pairArr[19] = new Pair('\u10e1', new String[]{"S"});
        pairArr[20] = new Pair('\u10e2', new String[]{"T"});
        pairArr[21] = new Pair('\u10f3', new String[]{"W"});
        pairArr[22] = new Pair('\u10e3', new String[]{"U"});
        pairArr[23] = new Pair('\u10e4', new String[]{"P"});
        pairArr[24] = new Pair('\u10e5', new String[]{"K", "Q"});
        pairArr[25] = new Pair('\u10e6', new String[]{"GH", "G"});
        pairArr[26] = new Pair('\u10e7', new String[]{"Q"});
        pairArr[27] = new Pair('\u10e8', new String[]{"SH"});
        pairArr[28] = new Pair('\u10e9', new String[]{"CH"});
        pairArr[29] = new Pair('\u10ea', new String[]{"TS"});
        pairArr[30] = new Pair('\u10eb', new String[]{"DZ", "J", "G"});
        pairArr[31] = new Pair('\u10ec', new String[]{"TS", "C"});
        pairArr[32] = new Pair('\u10ed', new String[]{"CH"});
        pairArr[33] = new Pair('\u10ee', new String[]{"KH", "X", "H", "K"});
        pairArr[34] = new Pair('\u10f4', new String[]{"KH", "X", "H", "K"});
        pairArr[35] = new Pair('\u10ef', new String[]{"J"});
        pairArr[36] = new Pair('\u10f0', new String[]{"H"});
        // Every argument after the table is null, including the ninth, so this object gets no
        // CaseMode.
        return new RulesetTertiary(localeHolder, localeHolder2, MapsKt.mapOf(pairArr), null, null, null, null, null, null);
    }

    /**
     * Despite the name, the keys are Cyrillic and the values Georgian, matching RUSSIAN as the
     * source and GEORGIAN as the target.
     */
    private final Object buildGeorgianCyrillic() {
        LocaleHolder localeHolder = AlphabetData.RUSSIAN;
        LocaleHolder localeHolder2 = AlphabetData.GEORGIAN;
        Pair[] pairArr = new Pair[33];
        pairArr[0] = new Pair('\u0430', new String[]{"\u10d0"});
        pairArr[1] = new Pair('\u0431', new String[]{"\u10d1"});
        pairArr[2] = new Pair('\u0432', new String[]{"\u10d5", "\u10f3"});
        pairArr[3] = new Pair('\u0433', new String[]{"\u10d2", "\u10e6"});
        pairArr[4] = new Pair('\u0434', new String[]{"\u10d3"});
        pairArr[5] = new Pair('\u0435', new String[]{"\u10d4"});
        pairArr[6] = new Pair('\u0451', new String[]{"\u10d8\u10dd"});
        pairArr[7] = new Pair('\u0436', new String[]{"\u10df", "\u10ef", "\u10eb"});
        pairArr[8] = new Pair('\u0437', new String[]{"\u10d6"});
        pairArr[9] = new Pair('\u0438', new String[]{"\u10d8", "\u10f2"});
        pairArr[10] = new Pair('\u0439', new String[]{"\u10d8"});
        pairArr[11] = new Pair('\u043a', new String[]{"\u10e5", "\u10d9", "\u10e7"});
        pairArr[12] = new Pair('\u043b', new String[]{"\u10da"});
        pairArr[13] = new Pair('\u043c', new String[]{"\u10db"});
        pairArr[14] = new Pair('\u043d', new String[]{"\u10dc"});
        pairArr[15] = new Pair('\u043e', new String[]{"\u10dd"});
        pairArr[16] = new Pair('\u043f', new String[]{"\u10e4", "\u10de"});
        pairArr[17] = new Pair('\u0440', new String[]{"\u10e0"});
        pairArr[18] = new Pair('\u0441', new String[]{"\u10e1"});
        pairArr[19] = new Pair('\u0442', new String[]{"\u10e2", "\u10d7"});
        pairArr[20] = new Pair('\u0443', new String[]{"\u10e3"});
        pairArr[21] = new Pair('\u0444', new String[]{"\u10e4"});
        pairArr[22] = new Pair('\u0445', new String[]{"\u10f0", "\u10ee", "\u10f4"});
        pairArr[23] = new Pair('\u0446', new String[]{"\u10ea", "\u10ec"});
        pairArr[24] = new Pair('\u0447', new String[]{"\u10e9", "\u10ed"});
        pairArr[25] = new Pair('\u0448', new String[]{"\u10e8"});
        pairArr[26] = new Pair('\u0449', new String[]{"\u10e8"});
        pairArr[27] = new Pair('\u044a', new String[]{""});
        pairArr[28] = new Pair('\u044b', new String[]{"\u10d8"});
        pairArr[29] = new Pair('\u044c', new String[]{""});
        pairArr[30] = new Pair('\u044d', new String[]{"\u10d4"});
        pairArr[31] = new Pair('\u044e', new String[]{"\u10d8\u10e3"});
        pairArr[32] = new Pair('\u044f', new String[]{"\u10d8\u10d0"});
        Map e4 = MapsKt.mapOf(pairArr);
        // This is the only builder in this class that passes UP_TO_BASE. Every other builder that
        // supplies a CaseMode uses UP_TO_CAP.
        CaseMode caseMode2 = CaseMode.UP_TO_BASE;
        return new RulesRuKa(localeHolder, localeHolder2, e4, null, null, null, null, null, caseMode2);
    }

    /**
     * Builds a Russian-to-Armenian RulesRuHy from one single-char table, with the CaseMode set to
     * UP_TO_CAP.
     */
    private final Object buildRussianArmenian() {
        LocaleHolder localeHolder = AlphabetData.RUSSIAN;
        LocaleHolder localeHolder2 = AlphabetData.ARMENIAN;
        Pair[] pairArr = new Pair[33];
        pairArr[0] = new Pair('\u0430', new String[]{"\u0561"});
        pairArr[1] = new Pair('\u0431', new String[]{"\u0562"});
        pairArr[2] = new Pair('\u0432', new String[]{"\u057e"});
        pairArr[3] = new Pair('\u0433', new String[]{"\u0563"});
        pairArr[4] = new Pair('\u0434', new String[]{"\u0564"});
        pairArr[5] = new Pair('\u0435', new String[]{"\u0565"});
        pairArr[6] = new Pair('\u0451', new String[]{"\u0575\u0578"});
        pairArr[7] = new Pair('\u0436', new String[]{"\u056a"});
        pairArr[8] = new Pair('\u0437', new String[]{"\u0566"});
        pairArr[9] = new Pair('\u0438', new String[]{"\u056b"});
        pairArr[10] = new Pair('\u0439', new String[]{"\u0575"});
        pairArr[11] = new Pair('\u043a', new String[]{"\u056f"});
        pairArr[12] = new Pair('\u043b', new String[]{"\u056c"});
        pairArr[13] = new Pair('\u043c', new String[]{"\u0574"});
        pairArr[14] = new Pair('\u043d', new String[]{"\u0576"});
        pairArr[15] = new Pair('\u043e', new String[]{"\u0585"});
        pairArr[16] = new Pair('\u043f', new String[]{"\u057a"});
        pairArr[17] = new Pair('\u0440', new String[]{"\u057c"});
        pairArr[18] = new Pair('\u0441', new String[]{"\u057d"});
        pairArr[19] = new Pair('\u0442', new String[]{"\u057f"});
        pairArr[20] = new Pair('\u0443', new String[]{"\u0578\u0582"});
        pairArr[21] = new Pair('\u0444', new String[]{"\u0586"});
        pairArr[22] = new Pair('\u0445', new String[]{"\u056d"});
        pairArr[23] = new Pair('\u0446', new String[]{"\u0581"});
        pairArr[24] = new Pair('\u0447', new String[]{"\u0579"});
        pairArr[25] = new Pair('\u0448', new String[]{"\u0577"});
        pairArr[26] = new Pair('\u0449', new String[]{"\u0577"});
        pairArr[27] = new Pair('\u044a', new String[]{""});
        pairArr[28] = new Pair('\u044b', new String[]{"\u0568"});
        pairArr[29] = new Pair('\u044c', new String[]{""});
        pairArr[30] = new Pair('\u044d', new String[]{"\u0567"});
        pairArr[31] = new Pair('\u044e', new String[]{"\u0575\u0578\u0582"});
        pairArr[32] = new Pair('\u044f', new String[]{"\u0575\u0561"});
        return new RulesRuHy(localeHolder, localeHolder2, MapsKt.mapOf(pairArr), null, null, null, null, null, CaseMode.UP_TO_CAP);
    }

    /**
     * Builds a Russian-to-Indonesian RulesRuId from a single-char table, a first-char-keyed
     * combination table and a string map.
     */
    private final Object buildRussianIndonesian() {
        LocaleHolder localeHolder = AlphabetData.RUSSIAN;
        LocaleHolder localeHolder2 = AlphabetData.INDONESIAN;
        Pair[] pairArr = new Pair[33];
        pairArr[0] = new Pair('\u0430', new String[]{"a"});
        pairArr[1] = new Pair('\u0431', new String[]{"b"});
        pairArr[2] = new Pair('\u0432', new String[]{"v"});
        pairArr[3] = new Pair('\u0433', new String[]{"g"});
        pairArr[4] = new Pair('\u0434', new String[]{"d"});
        pairArr[5] = new Pair('\u0435', new String[]{"e"});
        pairArr[6] = new Pair('\u0451', new String[]{"yo", "eu"});
        pairArr[7] = new Pair('\u0436', new String[]{"zh", "j"});
        pairArr[8] = new Pair('\u0437', new String[]{"z"});
        pairArr[9] = new Pair('\u0438', new String[]{"i"});
        pairArr[10] = new Pair('\u0439', new String[]{"y"});
        pairArr[11] = new Pair('\u043a', new String[]{"k"});
        pairArr[12] = new Pair('\u043b', new String[]{"l"});
        pairArr[13] = new Pair('\u043c', new String[]{"m"});
        pairArr[14] = new Pair('\u043d', new String[]{"n"});
        pairArr[15] = new Pair('\u043e', new String[]{"o"});
        pairArr[16] = new Pair('\u043f', new String[]{"p"});
        pairArr[17] = new Pair('\u0440', new String[]{"r"});
        pairArr[18] = new Pair('\u0441', new String[]{"s"});
        pairArr[19] = new Pair('\u0442', new String[]{"t"});
        pairArr[20] = new Pair('\u0443', new String[]{"u"});
        pairArr[21] = new Pair('\u0444', new String[]{"f"});
        pairArr[22] = new Pair('\u0445', new String[]{"kh", "h"});
        pairArr[23] = new Pair('\u0446', new String[]{"ts"});
        pairArr[24] = new Pair('\u0447', new String[]{"c"});
        pairArr[25] = new Pair('\u0448', new String[]{"sy"});
        pairArr[26] = new Pair('\u0449', new String[]{"sy"});
        pairArr[27] = new Pair('\u044c', new String[]{""});
        pairArr[28] = new Pair('\u044b', new String[]{"y"});
        pairArr[29] = new Pair('\u044a', new String[]{""});
        pairArr[30] = new Pair('\u044d', new String[]{"e"});
        pairArr[31] = new Pair('\u044e', new String[]{"yu"});
        pairArr[32] = new Pair('\u044f', new String[]{"ya"});
        Map e4 = MapsKt.mapOf(pairArr);
        Map e5 = MapsKt.mapOf(
                new Pair('\u0430', new Pair[]{new Pair("\u0430\u0439", "ai")}),
                new Pair('\u0434', new Pair[]{new Pair("\u0434\u0436", "j")}),
                new Pair('\u0435', new Pair[]{new Pair("\u0435\u0439", "ei")}),
                new Pair('\u043d', new Pair[]{new Pair("\u043d\u044f", "nya"), new Pair("\u043d\u0435", "ne"), new Pair("\u043d\u0438", "ni"), new Pair("\u043d\u0451", "nyo"), new Pair("\u043d\u044e", "nyu")}),
                new Pair('\u043e', new Pair[]{new Pair("\u043e\u0439", "oi")}));
        Map e6 = MapsKt.mapOf(new Pair("\u0435", "ye"), new Pair("\u0430\u0435", "ye"), new Pair("\u043e\u0435", "ye"), new Pair("\u0443\u0435", "ye"), new Pair("\u044b\u0435", "ye"), new Pair("\u044d\u0435", "ye"), new Pair("\u0438\u0435", "ye"), new Pair("\u0435\u0435", "ye"), new Pair("\u0451\u0435", "ye"), new Pair("\u044e\u0435", "ye"), new Pair("\u044f\u0435", "ye"), new Pair("\u044c\u0435", "ye"), new Pair("\u044a\u0435", "ye"));
        // The combinations go in the fourth position and the "ye" map in the sixth. The
        // punctuation slot is null, unlike the case-21 and buildRussianLatin objects.
        return new RulesRuId(localeHolder, localeHolder2, e4, e5, null, e6, null, null, CaseMode.UP_TO_CAP);
    }

    /**
     * Builds a Russian-to-English RulesRuEn that fills more slots than any other builder here: the
     * table, punctuation, three string maps and a CaseMode.
     */
    private final Object buildRussianLatin() {
        LocaleHolder localeHolder = AlphabetData.RUSSIAN;
        LocaleHolder localeHolder2 = AlphabetData.ENGLISH;
        Pair[] pairArr = new Pair[33];
        pairArr[0] = new Pair('\u0430', new String[]{"a"});
        pairArr[1] = new Pair('\u0431', new String[]{"b"});
        pairArr[2] = new Pair('\u0432', new String[]{"v"});
        pairArr[3] = new Pair('\u0433', new String[]{"g"});
        pairArr[4] = new Pair('\u0434', new String[]{"d"});
        pairArr[5] = new Pair('\u0435', new String[]{"e"});
        pairArr[6] = new Pair('\u0451', new String[]{"yo"});
        pairArr[7] = new Pair('\u0436', new String[]{"zh"});
        pairArr[8] = new Pair('\u0437', new String[]{"z"});
        pairArr[9] = new Pair('\u0438', new String[]{"i"});
        pairArr[10] = new Pair('\u0439', new String[]{"y", "j"});
        pairArr[11] = new Pair('\u043a', new String[]{"k"});
        pairArr[12] = new Pair('\u043b', new String[]{"l"});
        pairArr[13] = new Pair('\u043c', new String[]{"m"});
        pairArr[14] = new Pair('\u043d', new String[]{"n"});
        pairArr[15] = new Pair('\u043e', new String[]{"o"});
        pairArr[16] = new Pair('\u043f', new String[]{"p"});
        pairArr[17] = new Pair('\u0440', new String[]{"r"});
        pairArr[18] = new Pair('\u0441', new String[]{"s"});
        pairArr[19] = new Pair('\u0442', new String[]{"t"});
        pairArr[20] = new Pair('\u0443', new String[]{"u"});
        pairArr[21] = new Pair('\u0444', new String[]{"f"});
        pairArr[22] = new Pair('\u0445', new String[]{"h", "x"});
        pairArr[23] = new Pair('\u0446', new String[]{"ts"});
        pairArr[24] = new Pair('\u0447', new String[]{"ch"});
        pairArr[25] = new Pair('\u0448', new String[]{"sh"});
        pairArr[26] = new Pair('\u0449', new String[]{"sch"});
        pairArr[27] = new Pair('\u044a', new String[]{""});
        pairArr[28] = new Pair('\u044b', new String[]{"y", "i"});
        pairArr[29] = new Pair('\u044c', new String[]{""});
        pairArr[30] = new Pair('\u044d', new String[]{"e"});
        pairArr[31] = new Pair('\u044e', new String[]{"yu"});
        pairArr[32] = new Pair('\u044f', new String[]{"ya"});
        Map e4 = MapsKt.mapOf(pairArr);
        Map e5 = MapsKt.mapOf(new Pair("\u0442\u0446", "s"), new Pair("\u044c\u0451", "o"), new Pair("\u044a\u0451", "o"), new Pair("\u0436\u0451", "o"), new Pair("\u0446\u0451", "o"), new Pair("\u0447\u0451", "o"), new Pair("\u0448\u0451", "o"), new Pair("\u0449\u0451", "o"), new Pair("\u0435", "ye"), new Pair("\u0436\u0438", "y"), new Pair("\u0446\u0438", "y"), new Pair("\u0448\u0438", "y"));
        Map e6 = MapsKt.mapOf(new Pair("\u044c\u0430", "y"), new Pair("\u044c\u0435", "y"), new Pair("\u044c\u0451", "y"), new Pair("\u044c\u0438", "y"), new Pair("\u044c\u043e", "y"), new Pair("\u044c\u0443", "y"), new Pair("\u044c\u044d", "y"), new Pair("\u044a\u0430", "y"), new Pair("\u044a\u0435", "y"), new Pair("\u044a\u0451", "y"), new Pair("\u044a\u0438", "y"), new Pair("\u044a\u043e", "y"), new Pair("\u044a\u0443", "y"), new Pair("\u044a\u044d", "y"));
        Map e7 = MapsKt.mapOf(new Pair("\u0438\u0439", new String[]{"y"}), new Pair("\u0438\u0438", new String[]{"ii", "y"}), new Pair("\u044b\u0439", new String[]{"y", "iy"}));
        // Arguments by position: table, null combinations, punctuation, then e5, e6 and e7 in the
        // sixth to eighth slots, with UP_TO_CAP ninth. No other object built in this class fills
        // the eighth slot.
        return new RulesRuEn(localeHolder, localeHolder2, e4, null, TextBuilders.punctuationChars, e5, e6, e7, CaseMode.UP_TO_CAP);
    }
}
