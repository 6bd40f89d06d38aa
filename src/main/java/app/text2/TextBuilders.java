package app.text2;

import java.util.ArrayList;
import java.util.Map;

import app.translit.DefaultsFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The shared builders that transliteration writes its variants into, one builder per variant,
 * and the rule sets each language is transliterated with. Callers hold a lock while they use the
 * builders.
 */
public final class TextBuilders {
    /** The characters the rule sets keep inside words. */
    public static final Character[] punctuationChars = {'-', '\''};

    public static final ArrayList<StringBuilder> builders = new ArrayList<>();

    /** For each source language, the codes of the languages its text is also written in. */
    public static final Map<String, String[]> ruleNames;

    private static final Lazy ruleNamesLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DefaultsFactory(20));

    static {
        //noinspection unchecked
        ruleNames = (Map<String, String[]>) ruleNamesLazy.getValue();
    }

    private TextBuilders() {
    }

    /** The rule set from the source language into the target one, or null. */
    public static Hyphenator findRule(String targetLang, String sourceLang) {
        return AddressSearchWorker.findRules(sourceLang, targetLang);
    }

    /** Leaves builders 0..last, each emptied. */
    public static void resizeBuilders(int last) {
        while (builders.size() > last + 1) {
            builders.remove(builders.size() - 1);
        }
        while (builders.size() < last + 1) {
            builders.add(new StringBuilder());
        }
        for (StringBuilder builder : builders) {
            builder.setLength(0);
        }
    }

    /** Appends text[from, to) to builders 0..last. */
    public static void appendRange(int last, int from, int to, String text) {
        for (int k = 0; k <= last; k++) {
            builders.get(k).append(text, from, to);
        }
    }

    /** Appends text to builders from..to. */
    public static void appendTo(int from, int to, CharSequence text) {
        for (int k = from; k <= to; k++) {
            builders.get(k).append(text);
        }
    }

    /**
     * Repeats builders 0..last extra more times after themselves, so each variant so far can take
     * one more alternative; returns the new last index.
     */
    public static int expand(int last, int extra) {
        int stride = last + 1;
        int newLast = stride * (extra + 1) - 1;
        while (builders.size() <= newLast) {
            builders.add(new StringBuilder());
        }
        for (int copy = 1; copy <= extra; copy++) {
            for (int k = 0; k < stride; k++) {
                StringBuilder target = builders.get(copy * stride + k);
                target.setLength(0);
                target.append(builders.get(k));
            }
        }
        return newLast;
    }
}
