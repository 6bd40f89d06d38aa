/*
 * Holds thirty-four kotlin.Lazy values created by numbered TableFactory and EmojiRegex factories,
 * ten of which have typed getters returning Regex. Class initialization only wraps each factory,
 * and a value is built the first time its Lazy is read. It is read either through a getter or by a
 * caller that reads the raw field and casts it. Eleven fields take a lock on first build and the
 * rest share the unlocked lazyMode.
 */
package app.text2;

import kotlin.text.Regex;

/**
 * Abstract with only static members, so it cannot be instantiated directly and is used through its
 * statics.
 */
public abstract class RegexPatterns {
    /**
     * Fields are typed Object, so any reader must cast to kotlin.Lazy; inside this class only the
     * ten getters below do so.
     */
    public static final Object lazyTable10;
    public static final Object bracketRegex;
    public static final Object lazyTable24;
    public static final Object lazyTable29;
    public static final Object lazyFlag0;
    public static final Object lazyFlag1;
    public static final Object lazyFlag3;
    public static final Object lazyFlag4;
    public static final Object lazyFlag5;
    public static final Object emojiRegex;
    public static final Object separatorRegex;
    public static final Object digitRegex;
    public static final Object quoteRegex;
    public static final Object symbolRegex;
    public static final Object lazyFlag9;
    public static final Object lazyFlag10;
    public static final Object lazyFlag11;
    public static final Object controlRegex;
    public static final Object lazyFlag13;
    public static final Object whitespaceRegex;
    public static final Object punctuationRegex;
    public static final Object normalizationRegex;
    public static final Object lazyTable15;
    public static final Object lazyTable16;
    public static final Object lazyTable17;
    public static final Object lazyTable18;
    public static final Object lazyTable19;
    public static final Object lazyTable20;
    public static final Object lazyTable22;
    public static final Object lazyTable23;
    public static final Object lazyTable25;
    public static final Object lazyTable26;
    public static final Object lazyTable27;
    public static final Object lazyTable28;

    static {
        // Fields without an explicit mode share lazyMode. The ones given kotlin.LazyThreadSafetyMode.SYNCHRONIZED keep
        // that mode, so changing lazyMode leaves them untouched.
        kotlin.LazyThreadSafetyMode lazyMode = kotlin.LazyThreadSafetyMode.NONE;
        // TableFactory arguments 10 through 29 each appear once in this block, and EmojiRegex
        // arguments 0 through 13 each appear once. The argument, not the field name, decides what
        // gets built: digitRegex uses EmojiRegex(2), while bracketRegex uses TableFactory(12).
        lazyTable10 = kotlin.LazyKt.lazy(lazyMode, new TableFactory(10));
        // SYNCHRONIZED makes concurrent first readers wait on the Lazy's lock, so the factory runs
        // once and all receive the same value. bracketRegex, lazyFlag1, lazyFlag4, emojiRegex and
        // lazyTable20, 22, 23, 25, 26, 27 and 28 use it.
        bracketRegex = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new TableFactory(12));
        lazyTable24 = kotlin.LazyKt.lazy(lazyMode, new TableFactory(24));
        lazyTable29 = kotlin.LazyKt.lazy(lazyMode, new TableFactory(29));
        lazyFlag0 = kotlin.LazyKt.lazy(lazyMode, new EmojiRegex(0));
        lazyFlag1 = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new EmojiRegex(1));
        lazyFlag3 = kotlin.LazyKt.lazy(lazyMode, new EmojiRegex(3));
        lazyFlag4 = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new EmojiRegex(4));
        lazyFlag5 = kotlin.LazyKt.lazy(lazyMode, new EmojiRegex(5));
        emojiRegex = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new EmojiRegex(6));
        separatorRegex = kotlin.LazyKt.lazy(lazyMode, new TableFactory(21));
        digitRegex = kotlin.LazyKt.lazy(lazyMode, new EmojiRegex(2));
        quoteRegex = kotlin.LazyKt.lazy(lazyMode, new EmojiRegex(7));
        symbolRegex = kotlin.LazyKt.lazy(lazyMode, new EmojiRegex(8));
        lazyFlag9 = kotlin.LazyKt.lazy(lazyMode, new EmojiRegex(9));
        lazyFlag10 = kotlin.LazyKt.lazy(lazyMode, new EmojiRegex(10));
        lazyFlag11 = kotlin.LazyKt.lazy(lazyMode, new EmojiRegex(11));
        controlRegex = kotlin.LazyKt.lazy(lazyMode, new EmojiRegex(12));
        lazyFlag13 = kotlin.LazyKt.lazy(lazyMode, new EmojiRegex(13));
        whitespaceRegex = kotlin.LazyKt.lazy(lazyMode, new TableFactory(11));
        punctuationRegex = kotlin.LazyKt.lazy(lazyMode, new TableFactory(13));
        normalizationRegex = kotlin.LazyKt.lazy(lazyMode, new TableFactory(14));
        lazyTable15 = kotlin.LazyKt.lazy(lazyMode, new TableFactory(15));
        lazyTable16 = kotlin.LazyKt.lazy(lazyMode, new TableFactory(16));
        lazyTable17 = kotlin.LazyKt.lazy(lazyMode, new TableFactory(17));
        lazyTable18 = kotlin.LazyKt.lazy(lazyMode, new TableFactory(18));
        lazyTable19 = kotlin.LazyKt.lazy(lazyMode, new TableFactory(19));
        lazyTable20 = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new TableFactory(20));
        lazyTable22 = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new TableFactory(22));
        lazyTable23 = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new TableFactory(23));
        lazyTable25 = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new TableFactory(25));
        lazyTable26 = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new TableFactory(26));
        lazyTable27 = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new TableFactory(27));
        lazyTable28 = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new TableFactory(28));
    }

    /**
     * Every getter casts the field to kotlin.Lazy and its getValue() result to Regex. A factory that
     * builds anything else throws here on first use, not at class load.
     */
    public static final Regex getBracketRegex() {
        // Concurrent first calls block on the Lazy's lock and all receive the single Regex built.
        return (Regex) ((kotlin.Lazy) bracketRegex).getValue();
    }

    public static final Regex getControlRegex() {
        // controlRegex uses the unlocked lazyMode, so nothing coordinates a first call made from
        // several threads at once. The same holds for the digit, normalization, punctuation,
        // quote, separator, symbol and whitespace getters.
        return (Regex) ((kotlin.Lazy) controlRegex).getValue();
    }

    public static final Regex getDigitRegex() {
        return (Regex) ((kotlin.Lazy) digitRegex).getValue();
    }

    public static final Regex getEmojiRegex() {
        // emojiRegex is one of the locked fields, so concurrent first calls get a single shared
        // Regex.
        return (Regex) ((kotlin.Lazy) emojiRegex).getValue();
    }

    public static final Regex getNormalizationRegex() {
        return (Regex) ((kotlin.Lazy) normalizationRegex).getValue();
    }

    public static final Regex getPunctuationRegex() {
        return (Regex) ((kotlin.Lazy) punctuationRegex).getValue();
    }

    public static final Regex getQuoteRegex() {
        return (Regex) ((kotlin.Lazy) quoteRegex).getValue();
    }

    public static final Regex getSeparatorRegex() {
        return (Regex) ((kotlin.Lazy) separatorRegex).getValue();
    }

    public static final Regex getSymbolRegex() {
        return (Regex) ((kotlin.Lazy) symbolRegex).getValue();
    }

    public static final Regex getWhitespaceRegex() {
        return (Regex) ((kotlin.Lazy) whitespaceRegex).getValue();
    }
}
