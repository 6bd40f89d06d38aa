package icons;

import addressmatch.SwitchSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The add icon (a plus in a box, SwitchSupplier case 19) of the list screens' Add buttons, built on first use.
 */
public final class IconsAdd {
    public static final Lazy lazyIcon = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SwitchSupplier(19));
}
