/*
 * Holds two lazily built IdTableFactory results, variants 19 and 20. Each is created on first
 * access with LazyThreadSafetyMode.NONE, which does no synchronization.
 */
package app.ui;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class LazyConstants2 {
    public static final Object lazyFirst = LazyKt.lazy(LazyThreadSafetyMode.NONE, new IdTableFactory(19));
    public static final Object lazySecond = LazyKt.lazy(LazyThreadSafetyMode.NONE, new IdTableFactory(20));
}
