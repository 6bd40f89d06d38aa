package app.ui;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The scrollY property the rule screen animates its scroll with (ConstantsProvider 26), made on first use.
 */
public abstract class LazyHolder4 {
    public static final Object lock = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ConstantsProvider(26));
}
