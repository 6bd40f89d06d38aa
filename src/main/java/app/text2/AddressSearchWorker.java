/*
 * Keeps a shared static list of StringBuilders that callers clear, grow, duplicate and append to,
 * plus a table of lazily built Hyphenator rule sets keyed by source and target language codes.
 * resizeBuilders prepares a run of empty builders from index 0, appendAll and appendToRange add
 * text to a span of them, and copyBuilders repeats the leading block further down the list. Every
 * index passed to these methods must already exist, because ArrayList.get throws otherwise.
 * findRules maps nineteen language pairs to rule sets, each built on its first request. process
 * hands a string, a locale and a list to a suspend lambda that runs on the IO dispatcher.
 */
package app.text2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.translit.DefaultsFactory;
import app.ui.SuspendDispatchLambda;

/**
 * Declared abstract and holding only static members, so it cannot be instantiated directly and is
 * used through its statics.
 */
public abstract class AddressSearchWorker {
    /**
     * Created unlocked; no method in this class acquires it, so any ordering of builder access
     * between coroutines is up to the callers.
     */
    public static final kotlinx.coroutines.sync.Mutex parser = kotlinx.coroutines.sync.MutexKt.Mutex(false);
    /**
     * Raw list whose elements every helper casts to StringBuilder, so adding any other type fails
     * on the next access; both copyBuilders and resizeBuilders create new builders with capacity
     * 140.
     */
    public static final ArrayList builders = new ArrayList();
    /**
     * DefaultsFactory arguments 20 through 29 and TableFactory arguments 0 through 9 each appear
     * once in these fields.
     */
    public static final Object lazyRoot = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new DefaultsFactory(20));
    /**
     * Eighteen boxed characters: nine written as char literals and nine as numeric constants,
     * which Java narrows to char and boxes in the initializer.
     */
    public static final Character[] punctuationChars = {'A', 'E', 'K', 'M', 'O', 'T', 'a', 'e', 'o', 1040, 1045, 1050, 1052, 1054, 1058, 1072, 1077, 1086};
    /**
     * Each rules field is a kotlin.Lazy typed as Object; findRules casts it back and calls
     * getValue, so the factory runs on the first lookup of that pair and later lookups return the
     * same instance without taking a lock.
     */
    public static final Object rulesRuEn = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new DefaultsFactory(22));
    public static final Object rulesRuHy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new DefaultsFactory(23));
    public static final Object rulesRuId = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new DefaultsFactory(24));
    public static final Object rulesRuKa = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new DefaultsFactory(25));
    public static final Object rulesRuTr = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new DefaultsFactory(26));
    public static final Object rulesetTertiary = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new DefaultsFactory(27));
    public static final Object hyphenatorCaps = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new DefaultsFactory(28));
    public static final Object hyphenatorLower = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new DefaultsFactory(29));
    public static final Object hyphenatorBasic = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new TableFactory(0));
    public static final Object hyphenatorMixed = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new TableFactory(1));
    public static final Object rulesEnKa = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new TableFactory(2));
    public static final Object rulesEnRu = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new TableFactory(3));
    public static final Object rulesHyEn = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new TableFactory(4));
    public static final Object rulesHyId = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new TableFactory(5));
    public static final Object rulesHyKa = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new TableFactory(6));
    public static final Object rulesHyRu = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new TableFactory(7));
    public static final Object rulesIdHy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new TableFactory(8));
    public static final Object rulesIdKa = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new TableFactory(9));
    /**
     * Built by DefaultsFactory(21) even though it sits after the TableFactory fields; findRules
     * returns it for the id→ru pair.
     */
    public static final Object rulesIdRu = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new DefaultsFactory(21));

    /**
     * Appends str to every builder from index i through i2 inclusive; for example, appendAll(1, 3,
     * "-") adds "-" to builders 1, 2 and 3, and appendAll(3, 1, "-") does nothing. An i2 past the
     * last index throws only after the earlier builders have already been changed.
     */
    public static final void appendAll(int i, int i2, String str) {
        if (i > i2) {
            return;
        }
        while (true) {
            Object builder = builders.get(i);
            ((StringBuilder) builder).append(str);
            // The equality test comes after the append, so i2 itself is included and i never steps
            // past it.
            if (i == i2) {
                return;
            } else {
                i++;
            }
        }
    }

    /**
     * Appends the characters of str from index i2 up to but not including i3 to builders 0 through
     * i. For example, appendToRange(2, 1, 4, "hello") appends "ell" to builders 0, 1 and 2. A
     * negative i touches nothing, and out-of-range i2 or i3 make StringBuilder.append throw
     * IndexOutOfBoundsException.
     */
    public static final void appendToRange(int i, int i2, int i3, String str) {
        if (i < 0) {
            return;
        }
        int i4 = 0;
        while (true) {
            Object builder = builders.get(i4);
            ((StringBuilder) builder).append(str, i2, i3);
            if (i4 == i) {
                return;
            } else {
                i4 = i4 + 1;
            }
        }
    }

    /**
     * Copies the block of builders 0..fromIndex into the slots after it, toIndex times over. It
     * reuses existing builders by clearing them and appends new ones past the end. It returns the
     * last index written, fromIndex + toIndex * (fromIndex + 1). For example, with [A, B],
     * copyBuilders(1, 2) gives [A, B, A, B, A, B] and returns 5. A negative fromIndex or a toIndex
     * of zero or less leaves the list alone and returns fromIndex.
     */
    public static final int copyBuilders(int fromIndex, int toIndex) {
        ArrayList arrayList = builders;
        int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(arrayList);
        // index holds the last slot written and is never reset. The first copy lands at fromIndex
        // + 1, and each later pass continues where the previous one stopped.
        int index = fromIndex;
        for (int i = 0; i < toIndex; i = i + 1) {
            // fromIndex never changes inside the loop, so a negative value skips every pass and
            // the loop merely counts up to toIndex.
            if (fromIndex < 0) {
                continue;
            } else {
                int i2 = 0;
                while (true) {
                    // Sources are always read from 0..fromIndex, which lie below every target
                    // slot, so no builder is overwritten before it is read.
                    Object source = arrayList.get(i2);
                    StringBuilder sb = (StringBuilder) source;
                    index = index + 1;
                    // lastIndex is kept in step locally by the increment after each add, so this
                    // test decides between growing the list and reusing a slot without asking the
                    // list again.
                    if (index > lastIndex) {
                        arrayList.add(new StringBuilder(140).append(sb));
                        lastIndex = lastIndex + 1;
                    } else {
                        // Reused builders are emptied with setLength(0) and refilled, so they keep
                        // their existing capacity.
                        Object target = arrayList.get(index);
                        ((StringBuilder) target).setLength(0);
                        ((StringBuilder) target).append(sb);
                    }
                    if (i2 == fromIndex) {
                        break;
                    } else {
                        i2 = i2 + 1;
                    }
                }
            }
        }
        return index;
    }

    /**
     * Returns the cached rule set for an exact, case-sensitive pair of codes, so "EN" or "en-US"
     * gives null, as do a null or an unmatched code. The pairs are en→hy, ka, ru; hy→en, id, ka,
     * ru; id→hy, ka, ru; ka→en, hy, id, ru; and ru→en, hy, id, ka, tr. For example,
     * findRules("ru", "tr") builds rulesRuTr once and returns that instance on every later call.
     */
    public static final Hyphenator findRules(String sourceLang, String targetLang) {
        if (sourceLang == null) {
            return null;
        }
        // String-switch form: the hash picks a case and equals confirms it, since different
        // strings can share a hash. A failed equals, or an inner break, ends in return null.
        switch (sourceLang.hashCode()) {
            case 3241:
                // targetLang is tested for null before its hashCode is taken, so a null target
                // yields null rather than a NullPointerException.
                if (sourceLang.equals("en") && targetLang != null) {
                    switch (targetLang.hashCode()) {
                        case 3345:
                            if (targetLang.equals("hy")) {
                                // The cast checks the lazily built object against the expected
                                // subclass, so a factory producing another type throws
                                // ClassCastException on the first lookup of this pair, not at
                                // class load.
                                return (HyphenatorMixed) ((kotlin.Lazy) hyphenatorMixed).getValue();
                            }
                            break;
                        case 3414:
                            if (targetLang.equals("ka")) {
                                return (RulesEnKa) ((kotlin.Lazy) rulesEnKa).getValue();
                            }
                            break;
                        case 3651:
                            if (targetLang.equals("ru")) {
                                return (RulesEnRu) ((kotlin.Lazy) rulesEnRu).getValue();
                            }
                            break;
                    }
                }
                return null;
            case 3345:
                if (sourceLang.equals("hy") && targetLang != null) {
                    switch (targetLang.hashCode()) {
                        case 3241:
                            if (targetLang.equals("en")) {
                                return (RulesHyEn) ((kotlin.Lazy) rulesHyEn).getValue();
                            }
                            break;
                        case 3355:
                            if (targetLang.equals("id")) {
                                return (RulesHyId) ((kotlin.Lazy) rulesHyId).getValue();
                            }
                            break;
                        case 3414:
                            if (targetLang.equals("ka")) {
                                return (RulesHyKa) ((kotlin.Lazy) rulesHyKa).getValue();
                            }
                            break;
                        case 3651:
                            if (targetLang.equals("ru")) {
                                return (RulesHyRu) ((kotlin.Lazy) rulesHyRu).getValue();
                            }
                            break;
                    }
                }
                return null;
            case 3355:
                if (sourceLang.equals("id") && targetLang != null) {
                    switch (targetLang.hashCode()) {
                        case 3345:
                            if (targetLang.equals("hy")) {
                                return (RulesIdHy) ((kotlin.Lazy) rulesIdHy).getValue();
                            }
                            break;
                        case 3414:
                            if (targetLang.equals("ka")) {
                                return (RulesIdKa) ((kotlin.Lazy) rulesIdKa).getValue();
                            }
                            break;
                        case 3651:
                            if (targetLang.equals("ru")) {
                                return (RulesIdRu) ((kotlin.Lazy) rulesIdRu).getValue();
                            }
                            break;
                    }
                }
                return null;
            case 3414:
                if (sourceLang.equals("ka") && targetLang != null) {
                    switch (targetLang.hashCode()) {
                        case 3241:
                            if (targetLang.equals("en")) {
                                // The four ka pairs read fields named rulesetTertiary and
                                // hyphenator*, and en→hy reads hyphenatorMixed. The case, not the
                                // field name, ties each pair to its object.
                                return (RulesetTertiary) ((kotlin.Lazy) rulesetTertiary).getValue();
                            }
                            break;
                        case 3345:
                            if (targetLang.equals("hy")) {
                                return (HyphenatorCaps) ((kotlin.Lazy) hyphenatorCaps).getValue();
                            }
                            break;
                        case 3355:
                            if (targetLang.equals("id")) {
                                return (HyphenatorLower) ((kotlin.Lazy) hyphenatorLower).getValue();
                            }
                            break;
                        case 3651:
                            if (targetLang.equals("ru")) {
                                return (HyphenatorBasic) ((kotlin.Lazy) hyphenatorBasic).getValue();
                            }
                            break;
                    }
                }
                return null;
            case 3651:
                if (sourceLang.equals("ru") && targetLang != null) {
                    switch (targetLang.hashCode()) {
                        case 3241:
                            if (targetLang.equals("en")) {
                                return (RulesRuEn) ((kotlin.Lazy) rulesRuEn).getValue();
                            }
                            break;
                        case 3345:
                            if (targetLang.equals("hy")) {
                                return (RulesRuHy) ((kotlin.Lazy) rulesRuHy).getValue();
                            }
                            break;
                        case 3355:
                            if (targetLang.equals("id")) {
                                return (RulesRuId) ((kotlin.Lazy) rulesRuId).getValue();
                            }
                            break;
                        case 3414:
                            if (targetLang.equals("ka")) {
                                return (RulesRuKa) ((kotlin.Lazy) rulesRuKa).getValue();
                            }
                            break;
                        case 3710:
                            if (targetLang.equals("tr")) {
                                return (RulesRuTr) ((kotlin.Lazy) rulesRuTr).getValue();
                            }
                            break;
                    }
                }
                return null;
            case 3710:
                // The equals result is discarded; tr as a source has no targets, so it returns
                // null either way.
                sourceLang.equals("tr");
                return null;
            default:
                return null;
        }
    }

    /**
     * Leaves indices 0 through new_size present and empty, appending fresh capacity-140 builders
     * when the list is too short; builders past new_size keep their contents. For example, with 3
     * builders resizeBuilders(5) clears 0–2 and adds 3, giving 6, while resizeBuilders(1) clears 0
     * and 1 and leaves builder 2 as it was.
     */
    public static final void resizeBuilders(int new_size) {
        ArrayList arrayList = builders;
        int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(arrayList);
        // i counts the missing builders, new_size minus the current last index: 5 − 2 = 3 in the
        // example above.
        int i = new_size - lastIndex;
        if (i > 0) {
            // When growing, only existing builders need clearing because the new ones start empty.
            // On an empty list lastIndex is −1, so the clearing loop is skipped and i builders are
            // added.
            new_size = lastIndex;
        }
        if (new_size >= 0) {
            int i2 = 0;
            while (true) {
                ((StringBuilder) arrayList.get(i2)).setLength(0);
                if (i2 == new_size) {
                    break;
                }
                i2 = i2 + 1;
            }
        }
        if (i <= 0) {
            return;
        }
        for (int i3 = 0; i3 < i; i3 = i3 + 1) {
            arrayList.add(new StringBuilder(140));
        }
    }

    /**
     * The suspension marker is passed up unchanged so the caller suspends as well; any other
     * result becomes Unit.INSTANCE.
     */
    public static final Object process(String str, LocaleHolder localeHolder, List list, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        // withContext runs the lambda on Dispatchers.IO and resumes the caller after it finishes,
        // rethrowing any exception the lambda throws.
        Object result = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), new SuspendDispatchLambda(str, localeHolder, list, null, 5), completion);
        if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
