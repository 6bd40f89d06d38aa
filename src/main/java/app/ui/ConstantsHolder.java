/*
 * Holds two values that LazyInitializer kinds 14 and 15 build on first access.
 */
package app.ui;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class ConstantsHolder {
    public static final Object first;
    public static final Object second;

    static {
        // NONE adds no locking, so concurrent first reads can run an initializer more than once.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        first = LazyKt.lazy(mode, new LazyInitializer(14));
        second = LazyKt.lazy(mode, new LazyInitializer(15));
    }
}
