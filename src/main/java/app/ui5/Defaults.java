package app.ui5;

import app.profile.ScreenDefaults;

public abstract class Defaults {
    public static final Object DEFAULT_SIZE;
    public static final Object LARGE_SIZE;

    static {
        // Both values share the NONE mode and differ only in the ScreenDefaults argument, 8 or 9.
        pe.con lazyMode = pe.con.NONE;
        DEFAULT_SIZE = pe.aux.a(lazyMode, new ScreenDefaults(8));
        LARGE_SIZE = pe.aux.a(lazyMode, new ScreenDefaults(9));
    }
}
