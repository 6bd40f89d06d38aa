/*
 * Two static lazy values, each built by an IdTableFactory on first access; NONE mode adds no
 * locking between threads.
 */
package app.ui;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Holds two lazily created values.
 */
public abstract class CachedAuxValues {

    public static final Object first = LazyKt.lazy(LazyThreadSafetyMode.NONE, new IdTableFactory(11));
    public static final Object second = LazyKt.lazy(LazyThreadSafetyMode.NONE, new IdTableFactory(12));
}
