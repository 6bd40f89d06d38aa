package app.ui;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import unnamed.SwitchSupplier;

public abstract class LazyHolder3 {
    /**
     * Created once when the class is first used, from SwitchSupplier(16) with LazyThreadSafetyMode.NONE.
     */
    public static final Object lazyValue = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SwitchSupplier(16));
}
