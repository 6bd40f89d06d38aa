package icons;

import addressmatch.SwitchSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The magnifier (SwitchSupplier case 20) the car form's placeholder row shows (ComposeSlotLambda 4), built on
 * first use.
 */
public final class IconHolder {
    public static final Lazy lazyIcon = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SwitchSupplier(20));
}
