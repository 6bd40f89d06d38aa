package app.icons;

import addressmatch.SwitchSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The back arrow (SwitchSupplier case 14) on the lesson pager's previous and next buttons (the next
 * one turned round), built on first use.
 */
public final class IconVectorRef {
    public static final Lazy lazyIcon = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SwitchSupplier(14));
}
