package icons;

import addressmatch.SwitchSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The trailing icon of IconTextFieldDecorator's field (the pencil, SwitchSupplier case 18, the one text-field icon
 * no other holder takes), built on first use.
 */
public final class PagerAdapter2 {
    public static final Lazy icon = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SwitchSupplier(18));
}
