package app.ui5;

import app.profile.ScreenDefaults;

public abstract class Defaults {
    public static final Object DEFAULT_SIZE;
    public static final Object LARGE_SIZE;
    /** The value ScreenDefaults kinds 7 and 11 hand out; nothing in the sources sets it yet. */
    public static Object initial;

    static {
        // Both values share the NONE mode and differ only in the ScreenDefaults argument, 8 or 9.
        kotlin.LazyThreadSafetyMode lazyMode = kotlin.LazyThreadSafetyMode.NONE;
        DEFAULT_SIZE = kotlin.LazyKt.lazy(lazyMode, new ScreenDefaults(8));
        LARGE_SIZE = kotlin.LazyKt.lazy(lazyMode, new ScreenDefaults(9));
    }
}
