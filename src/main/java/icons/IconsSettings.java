package icons;

import addressmatch.SwitchSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The icon of a text field's trailing button that empties it (the cross, SwitchSupplier case 16), built on
 * first use.
 */
public final class IconsSettings {
    public static final Lazy lazyIcon = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SwitchSupplier(16));
}
