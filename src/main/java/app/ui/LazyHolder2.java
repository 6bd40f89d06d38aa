/*
 * Holds lazily built values created from ConstantsProvider instances in the static initializer.
 * Each provider runs only on the first read of its Lazy. LazyThreadSafetyMode.NONE means no
 * locking, so first reads from more than one thread may run a provider more than once. The five
 * public String array fields are mutable static state that nothing in this class assigns.
 */
package app.ui;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class LazyHolder2 {

    /**
     * Not assigned here; any code with access can replace these arrays at any time.
     */
    public static String[] firstStrings;
    public static String[] secondStrings;
    public static String[] thirdStrings;
    public static String[] fourthStrings;
    public static String[] fifthStrings;
    public static final Object lazy11;
    public static final Object lazy12;
    public static final Object lazy13;
    public static final Object lazy14;
    public static final Object lazy15;
    public static final Object lazy16;
    public static final Object lazy18;

    static {
        // One mode object is shared by every lazy below; choosing NONE means callers must keep
        // first access on a single thread.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        // The int passed to each ConstantsProvider chooses which holder the field receives. All
        // holders share the same LazyThreadSafetyMode.
        lazy11 = LazyKt.lazy(mode, new ConstantsProvider(11));
        lazy12 = LazyKt.lazy(mode, new ConstantsProvider(12));
        lazy13 = LazyKt.lazy(mode, new ConstantsProvider(13));
        lazy14 = LazyKt.lazy(mode, new ConstantsProvider(14));
        lazy15 = LazyKt.lazy(mode, new ConstantsProvider(15));
        lazy16 = LazyKt.lazy(mode, new ConstantsProvider(16));
        LazyKt.lazy(mode, new ConstantsProvider(17));
        lazy18 = LazyKt.lazy(mode, new ConstantsProvider(18));
    }
}
