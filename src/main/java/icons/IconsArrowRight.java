package icons;

import addressmatch.SwitchSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The arrow pointing right (SwitchSupplier case 13) at the end of the SBP phone and bank rows, built on first use.
 */
public final class IconsArrowRight {
    public static final Lazy lazyIcon = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SwitchSupplier(13));
}
