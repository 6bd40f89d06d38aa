/*
 * Holds one static lazy value, built by IdTableFactory(16) on first access with no
 * synchronization.
 */
package app.ui;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class ColorArrayHolder {
    public static final Object colorArrays = LazyKt.lazy(LazyThreadSafetyMode.NONE, new IdTableFactory(16));
}
