package app.navigation;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import providers.LazyInitializer;

/**
 * 支持的应用程序列表
 */
public abstract class NavigatorRegistry
{
    /**
     * The navigator array is built on the first getNavigators call and reused after that.
     */
    public static final Object navigators = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyInitializer(14));
    public static final Navigator[] getNavigators()
    {
        return (Navigator[])((Lazy)navigators).getValue();
    }
}
