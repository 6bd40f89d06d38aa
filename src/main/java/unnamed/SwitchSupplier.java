/*
 * Returns one of many unrelated ready-made values from a single Function0, chosen by the index
 * fixed at construction, so one class can serve as many lazy initializers or factory lambdas. Each
 * index from 0 to 28 has its own case: compiled regex patterns or fresh matchers over shared
 * lazily built patterns, one-element lists, a table of per-country plate formatters, int arrays of
 * codes and resource ids, empty collections, an interpolate expression, or a typeface span. Any
 * other index falls to the default branch. The object keeps no state beyond the index and caches
 * nothing itself, so callers must cast the returned Object to whatever their index produces.
 */
package unnamed;

import app.util2.ErrorReporter;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

import app.tasks.CountryMaskFormatter;
import app.tasks.FormatConstants;
import app.tasks.MaskFormatter;
import app.tasks.SwitchFunction;

import android.graphics.Typeface;
import android.util.ArrayMap;

import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;

import app.util2.ItemSet;
import app.util2.PointHolder;
import app.util2.TypefaceHelper;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;



import kotlin.Lazy;

import expression.Expression;
import expression.LinearExpression;

import app.res.ids.DrawableResources;
import app.res.ids.StringRes;

import coroutines.state.EmptyHolder;

import app.geo2.ServiceProvider;

/**
 * Implements the raw Function0, so invoke() is untyped and a wrong cast by the caller fails only
 * at run time with ClassCastException.
 */
public final class SwitchSupplier implements Function0 {
    /**
     * Selects the case in invoke(); it is final and read again on every call, so one instance
     * always yields the same kind of value.
     */
    public final int index;

    public SwitchSupplier(int index) {
        this.index = index;
    }

    /**
     * Each call re-runs the selected case, so patterns are recompiled and collections or arrays
     * are freshly allocated every time; callers that want one shared value must keep the result
     * themselves, for example behind a Lazy.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Shared temporary for the matcher-returning cases, which each assign it before returning
        // it.
        Matcher matcher;
        switch(this.index) {
            case 0:
                // Possessive one-or-more whitespace; for example, in "a  \t b" it matches the
                // whole run "  \t " at once, which suits splitting or collapsing runs of spaces.
                return Pattern.compile("\\s++", 0);
            case 1:
                // Matches only when the entire input is whitespace; because of the "+" an empty
                // string does not match, so "" and "   " are treated differently.
                return Pattern.compile("^\\s++$", 0);
            case 2:
                // A Matcher is stateful and not thread-safe, so each call hands out a new one
                // bound to an empty input; the caller must call reset(input) before matching
                // anything real.
                matcher = PatternHolder.getPattern().matcher("");
                return matcher;
            case 3:
                // Yields a separate matcher over the same shared pattern as index 2, so the two
                // indexes never share matcher state.
                matcher = PatternHolder.getPattern().matcher("");
                return matcher;
            case 4:
                // Getting the Lazy's value compiles the pattern on first access only; the matcher
                // is then made fresh over empty input, as in the cases above.
                matcher = ((Pattern) ((Lazy) PatternHolder.stringLazy).getValue()).matcher("");
                return matcher;
            case 5:
                // Matches a single whitespace character in one of two places. The first is right
                // after the first non-space character of the input or after two non-space
                // characters. The second is after a whitespace character followed by a non-digit,
                // and only when two non-space characters or one final non-space follow it. In "AB
                // CD" the space follows "AB" and matches. In " X YZ" the second space follows " X"
                // and precedes "YZ", so it matches. In " 1 YZ" the second space follows a digit
                // and does not match.
                return Pattern.compile("(?<=^\\S|\\S\\S)\\s|(?<=\\s[^\\s\\d])\\s(?=\\S\\S|\\S$)", 0);
            case 6:
                // "\R" matches any line break, and "\r\n" counts as a single match, so splitting
                // on it never yields empty pieces between CR and LF.
                return Pattern.compile("\\R", 0);
            case 7:
                // Same approach as index 4, but it takes its pattern from a different Lazy.
                matcher = ((Pattern) ((Lazy) PatternHolder.plainLazy).getValue()).matcher("");
                return matcher;
            case 8:
                // Reading this static field makes sure TextContextMenuProviderKt is initialized;
                // the value itself is not used, and this index returns null.
                DynamicProvidableCompositionLocal contextMenuLocal = TextContextMenuProviderKt.a;
                return null;
            case 9: {
                // Service lookup inlined by the compiler
                Iterator iterator;
                // Any Throwable raised while building the provider list is rethrown as a
                // ServiceConfigurationError, which keeps the message and cause. Callers therefore
                // see the same error type a service lookup would throw.
                try {
                    iterator = Arrays.asList(new EmptyHolder[]{new EmptyHolder()}).iterator();
                } catch (Throwable e) {
                    String message = e.getMessage();
                    throw new ServiceConfigurationError(message, e);
                }
                // The iterator is wrapped as a one-shot sequence and copied into a list, so the
                // result is a one-element list that can be read many times.
                return CollectionsKt.toList(SequencesKt.toList(SequencesKt.asSequence(iterator)));
            }
            case 10: {
                Iterator iterator;
                try {
                    // Works like index 9 but yields a one-element list holding a new
                    // ServiceProvider.
                    iterator = Arrays.asList(new ServiceProvider[]{new ServiceProvider()}).iterator();
                } catch (Throwable e) {
                    String message = e.getMessage();
                    throw new ServiceConfigurationError(message, e);
                }
                return CollectionsKt.toList(SequencesKt.toList(SequencesKt.asSequence(iterator)));
            }
            // Builds a fresh array of ten formatters on every call. Nine of them carry a name
            // resource, a three-letter code, an optional array of alias strings, a hint resource,
            // an optional sample string, a plate drawable, one pattern for a complete number, four
            // ints, an optional letter set, and patterns for partial input. The last argument
            // counts up from 1 to 9.
            case 11:
                // In the full patterns, a group such as "[0-9]{2}(?:[1-9]|(?<!00)0)" is a
                // three-digit number that may end in 0 only if the two digits before it are not
                // both 0. So "001" and "010" pass and "000" fails; the four-digit form works the
                // same way with "000". The partial patterns nest optional groups, so every prefix
                // of a valid number matches, which lets input be checked while it is typed. For
                // example, the Tajikistan partial pattern accepts "1", "12", "123", "1234",
                // "1234A" and so on. The last entry has only alias strings and plain ints, with
                // resource ids of 0 and null in place of every pattern.
                return new MaskFormatter[]{
                        new CountryMaskFormatter(StringRes.Russia, "RUS", null, StringRes.CarNumberHintRussia, "\u0410001\u0410\u041001", DrawableResources.reg_num_ru, Pattern.compile("[\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445abekmhopctyx\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425ABEKMHOPCTYX]\\s*+([0-9]{2}(?:[1-9]|(?<!00)0))\\s*+[\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445abekmhopctyx\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425ABEKMHOPCTYX]{2}\\s*+[0-9](?:[1-9]|(?<!0)0)[0-9]?", 0), 11, 12, 8, 9, FormatConstants.CYRILLIC_PLATE_LETTERS, new Pattern[]{Pattern.compile("[\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445abekmhopctyx\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425ABEKMHOPCTYX](?:[0-9](?:[0-9](?:(?:[1-9]|(?<!00)0)(?:[\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445abekmhopctyx\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425ABEKMHOPCTYX](?:[\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445abekmhopctyx\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425ABEKMHOPCTYX](?:[0-9](?:(?:[1-9]|(?<!0)0)[0-9]?)?)?)?)?)?)?)?")}, 1),
                        new CountryMaskFormatter(StringRes.Taxi, "RUS", new String[]{"TT", "\u0422T", "T\u0422", "\u0422\u0422"}, StringRes.CarNumberHintTaxi, "\u0410\u041000101", DrawableResources.reg_num_taxi, Pattern.compile("[\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445abekmhopctyx\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425ABEKMHOPCTYX]{2}\\s*+([0-9]{2}(?:[1-9]|(?<!00)0))\\s*+[0-9](?:[1-9]|(?<!0)0)", 0), 9, 9, 7, 7, FormatConstants.CYRILLIC_PLATE_LETTERS, new Pattern[]{Pattern.compile("[\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445abekmhopctyx\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425ABEKMHOPCTYX](?:[\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445abekmhopctyx\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425ABEKMHOPCTYX](?:[0-9](?:[0-9](?:(?:[1-9]|(?<!00)0)(?:[0-9](?:[1-9]|(?<!0)0)?)?)?)?)?)?", 0)}, 2),
                        new CountryMaskFormatter(StringRes.Kazakhstan, "KAZ", new String[]{"KZ", "\u041aZ"}, StringRes.CarNumberHintKazakhstan, null, DrawableResources.reg_num_kz, Pattern.compile("([0-9]{2}(?:[1-9]|(?<!00)0))[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425]{3}[0-9](?:[1-9]|(?<!0)0)|[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425]([0-9]{2}(?:[1-9]|(?<!00)0))[abcdefhklmnoqrstuvwxyzABCDEFHKLMNOQRSTUVWXYZ\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425]{3}", 0), 7, 8, 7, 8, null, new Pattern[]{Pattern.compile("^(?:[0-9](?:[0-9](?:(?:[1-9]|(?<!00)0)(?:[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425](?:[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425](?:[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425](?:[0-9](?:[1-9]|(?<!0)0)?)?)?)?)?)?)?|[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425](?:[0-9](?:[0-9](?:(?:[1-9]|(?<!00)0)[abcdefhklmnoqrstuvwxyzABCDEFHKLMNOQRSTUVWXYZ\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425]{0,3})?)?)?)", 0)}, 3),
                        new CountryMaskFormatter(StringRes.Kyrgyzstan, "KGZ", new String[]{"KG", "\u041aG"}, StringRes.CarNumberHintKyrgyzstan, null, DrawableResources.reg_num_kg, Pattern.compile("[0-9](?:[1-9]|(?<!0)0)([0-9]{2}(?:[1-9]|(?<!00)0))[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425]{3}|([0-9]{3}(?:[1-9]|(?<!000)0))[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425]{2,3}|[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425]([0-9]{3}(?:[1-9]|(?<!000)0))[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425]{1,2}", 0), 7, 8, 7, 8, null, new Pattern[]{Pattern.compile("^[0-9](?:(?:[1-9]|(?<!0)0)(?:[0-9](?:[0-9](?:(?:[1-9]|(?<!00)0)[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425]{0,3})?)?)?)?", 0), Pattern.compile("^[0-9](?:[0-9](?:[0-9](?:(?:[1-9]|(?<!000)0)[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425]{0,3})?)?)?", 0), Pattern.compile("^[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425](?:[0-9](?:[0-9](?:[0-9](?:(?:[1-9]|(?<!000)0)[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425]{0,2})?)?)?)?", 0)}, 4),
                        new CountryMaskFormatter(StringRes.Tajikistan, "TJK", new String[]{"TJ", "\u0422J"}, StringRes.CarNumberHintTajikistan, null, DrawableResources.reg_num_tj, Pattern.compile("([0-9]{3}(?:[1-9]|(?<!000)0))\\s*+[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425]{2}\\s*+[0-9](?:[1-9]|(?<!0)0)", 0), 10, 10, 8, 8, null, new Pattern[]{Pattern.compile("[0-9](?:[0-9](?:[0-9](?:(?:[1-9]|(?<!000)0)(?:[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425](?:[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425](?:[0-9](?:[1-9]|(?<!0)0)?)?)?)?)?)?)?", 0)}, 5),
                        new CountryMaskFormatter(StringRes.Ukraine, "UKR", new String[]{"UA", "U\u0410"}, StringRes.CarNumberHintUkraine, "\u0410\u04100001\u0410\u0410", DrawableResources.reg_num_ua, Pattern.compile("[\u0430\u0432\u0435\u0456\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0445abeikmhopctx\u0410\u0412\u0415\u0406\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0425ABEIKMHOPCTX]{2}\\s*+([0-9]{3}(?:[1-9]|(?<!000)0))\\s*+[\u0430\u0432\u0435\u0456\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0445abeikmhopctx\u0410\u0412\u0415\u0406\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0425ABEIKMHOPCTX]{2}", 0), 10, 10, 8, 8, FormatConstants.CYRILLIC_PLATE_LETTERS_ALT, new Pattern[]{Pattern.compile("[\u0430\u0432\u0435\u0456\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0445abeikmhopctx\u0410\u0412\u0415\u0406\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0425ABEIKMHOPCTX](?:[\u0430\u0432\u0435\u0456\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0445abeikmhopctx\u0410\u0412\u0415\u0406\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0425ABEIKMHOPCTX](?:[0-9](?:[0-9](?:[0-9](?:(?:[1-9]|(?<!000)0)[\u0430\u0432\u0435\u0456\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0445abeikmhopctx\u0410\u0412\u0415\u0406\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0425ABEIKMHOPCTX]{0,2})?)?)?)?)?", 0)}, 6),
                        new CountryMaskFormatter(StringRes.Belarus, "BLR", new String[]{"BY", "B\u0423", "\u0412Y", "\u0412\u0423"}, StringRes.CarNumberHintBelarus, "0001\u0410\u04101", DrawableResources.reg_num_by, Pattern.compile("([0-9]{3}(?:[1-9]|(?<!000)0))\\s*+[\u0430\u0432\u0435\u0456\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0445abeikmhopctx\u0410\u0412\u0415\u0406\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0425ABEIKMHOPCTX]{2}\\s*+[1-9]", 0), 9, 9, 7, 7, FormatConstants.CYRILLIC_PLATE_LETTERS_ALT, new Pattern[]{Pattern.compile("[0-9](?:[0-9](?:[0-9](?:(?:[1-9]|(?<!000)0)(?:[\u0430\u0432\u0435\u0456\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0445abeikmhopctx\u0410\u0412\u0415\u0406\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0425ABEIKMHOPCTX](?:[\u0430\u0432\u0435\u0456\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0445abeikmhopctx\u0410\u0412\u0415\u0406\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0425ABEIKMHOPCTX][1-9]?)?)?)?)?)?", 0)}, 7),
                        new CountryMaskFormatter(StringRes.Georgia, "GEO", new String[]{"GE", "G\u0415"}, StringRes.CarNumberHintGeorgia, null, DrawableResources.reg_num_ge, Pattern.compile("[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425]{2}\\s*+([0-9]{2}(?:[1-9]|(?<!00)0))\\s*+[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425]{2}|[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425]{3}\\s*+([0-9]{2}(?:[1-9]|(?<!00)0))", 0), 7, 9, 6, 7, null, new Pattern[]{Pattern.compile("^[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425](?:[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425](?:[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425](?:[0-9](?:[0-9](?:[1-9]|(?<!00)0)?)?)?)?)?", 0), Pattern.compile("^[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425](?:[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425](?:[0-9](?:[0-9](?:(?:[1-9]|(?<!00)0)[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425]{0,2})?)?)?)?", 0)}, 8),
                        new CountryMaskFormatter(StringRes.Armenia, "ARM", new String[]{"AM", "A\u041c", "\u0410M", "\u0410\u041c"}, StringRes.CarNumberHintArmenia, null, DrawableResources.reg_num_am, Pattern.compile("[0-9](?:[1-9]|(?<!0)0)\\s*+[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425]{2}\\s*+([0-9]{2}(?:[1-9]|(?<!00)0))"), 9, 9, 7, 7, null, new Pattern[]{Pattern.compile("^[0-9](?:(?:[1-9]|(?<!0)0)(?:[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425](?:[a-zA-Z\u0430\u0432\u0435\u043a\u043c\u043d\u043e\u0440\u0441\u0442\u0443\u0445\u0410\u0412\u0415\u041a\u041c\u041d\u041e\u0420\u0421\u0422\u0423\u0425](?:[0-9](?:[0-9](?:[1-9]|(?<!00)0)?)?)?)?)?)?")}, 9),
                        new CountryMaskFormatter(0, null, new String[]{"XX", "X\u0425", "\u0425X", "\u0425\u0425"}, 0, null, 0, null, 5, 100, 5, 0, null, null, 0)};
            // The result is a flat array of pairs, with the code at each even index and its
            // drawable at the next odd index; its 26 ints give 13 pairs. Codes 802 and 803 are
            // paired with the same drawable as 801.
            case 12:
                return new int[]{201, DrawableResources.photo_example_201, 202, DrawableResources.photo_example_202, 501, DrawableResources.photo_example_501, 502, DrawableResources.photo_example_502, 571, DrawableResources.photo_example_571, 572, DrawableResources.photo_example_572, 573, DrawableResources.photo_example_573, 574, DrawableResources.photo_example_574, 575, DrawableResources.photo_example_575, 576, DrawableResources.photo_example_576, 801, DrawableResources.photo_example_801, 802, DrawableResources.photo_example_801, 803, DrawableResources.photo_example_801};
            // Holds the last three pairs of index 12, in the same even-code, odd-drawable layout.
            case 13:
                return new int[]{801, DrawableResources.photo_example_801, 802, DrawableResources.photo_example_801, 803, DrawableResources.photo_example_801};
            // Holds only the codes 801, 802 and 803, without drawables, for callers that need just
            // the code list.
            case 14:
                return new int[]{801, 802, 803};
            // Returns a new, empty ArrayMap on each call, so callers never share the map.
            case 15:
                return new ArrayMap<>();
            // String resource ids in display order; the caller maps them to labels.
            case 16:
                return new int[]{StringRes.DoRepeat, StringRes.ReinstallApp, StringRes.Close};
            case 17:
                return new ItemSet();
            // Creates a new SwitchFunction with selector 3, which fills the builder before build()
            // turns it into an expression.
            case 18:
                SwitchFunction switchFunction = new SwitchFunction(3);
                Expression expressionBuilder = new LinearExpression("interpolate");
                switchFunction.invoke(expressionBuilder);
                return expressionBuilder.build();
            // Flag 2 is Pattern.CASE_INSENSITIVE. The lookahead needs a comma, CR, LF, semicolon
            // or the end of input after "SECURE" but does not consume it, so in "a; secure, b" the
            // match is "; secure" and ", b" is left alone. In "; SECUREX" there is no match.
            case 19:
                Pattern pattern5 = Pattern.compile("; SECURE(?=[,\r\n;]|$)", 2);
                return pattern5;
            // The same three actions as index 22 plus one more in the second position. Index 21
            // differs from this one only in that second entry.
            case 20:
                return new int[]{StringRes.DoRepeat, StringRes.SwitchToOpenStreetMap, StringRes.DisabledNavigator, StringRes.ReinstallApp};
            case 21:
                return new int[]{StringRes.DoRepeat, StringRes.SwitchToMapbox, StringRes.DisabledNavigator, StringRes.ReinstallApp};
            case 22:
                return new int[]{StringRes.DoRepeat, StringRes.DisabledNavigator, StringRes.ReinstallApp};
            // A new, empty map whose raw type leaves key and value types to the caller.
            case 23:
                return new HashMap();
            case 24:
                return new ArrayList();
            // Returns a new PointHolder on each call.
            case 25:
                return new PointHolder();
            // Allocates a new, empty ArrayMap just like index 15, but under its own index, so the
            // two callers get separate maps.
            case 26:
                return new ArrayMap<>();
            case 27:
                // Same steps as index 18 with selector 7, but it returns the built expression's
                // JSON form instead of the expression object.
                SwitchFunction switchFunction2 = new SwitchFunction(7);
                Expression expressionBuilder2 = new LinearExpression("interpolate");
                switchFunction2.invoke(expressionBuilder2);
                return expressionBuilder2.build().toJson();
            case 28:
                // The static typeface may still be null, for example if it has not been loaded
                // yet; in that case the method returns null rather than a span, so callers must
                // handle null.
                Typeface regularTypeface = TypefaceHelper.regularTypeface;
                if (regularTypeface != null) {
                    return ErrorReporter.typefaceSpan(regularTypeface);
                }
                return null;
            // Reached by every index outside 0 to 28, including negative ones. Like index 28, it
            // returns null when the medium typeface is unset.
            default:
                Typeface mediumTypeface = TypefaceHelper.mediumTypeface;
                if (mediumTypeface != null) {
                    return ErrorReporter.typefaceSpan(mediumTypeface);
                }
                return null;
        }
    }
}
