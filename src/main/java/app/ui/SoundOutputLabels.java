/*
 * Maps the App.sounds setting to the string resource that names the sound output. Also holds four
 * lazily built values from ConstantsProvider.
 */
package app.ui;

import app.App;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.res.ids.StringRes;

public abstract class SoundOutputLabels {
    public static final Object firstLazy;
    public static final Object secondLazy;
    public static final Object thirdLazy;
    public static final Object fourthLazy;
    public static final int soundOutputLabel() {
        // 1 gives system, 3 media, 4 alarm and 5 notifications; 0, 2 and any other value give
        // ring.
        switch (App.sounds) {
            case 1: return StringRes.SoundOutputSystem;
            case 3: return StringRes.SoundOutputMedia;
            case 4: return StringRes.SoundOutputAlarm;
            default: return 5 == App.sounds ? StringRes.Notifications : StringRes.SoundOutputRing;
        }
    }

    static {
        // NONE mode takes no lock, so each value is built on first access and should be read from
        // only one thread.
        firstLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ConstantsProvider(19));
        secondLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ConstantsProvider(20));
        thirdLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ConstantsProvider(21));
        fourthLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ConstantsProvider(22));
    }
}
