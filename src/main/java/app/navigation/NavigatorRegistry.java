package app.navigation;

import lazy.LazyFactory;
import lazy.LazyMode;
import lazy.LazyValue;

import providers.LazyInitializer;

/**
 * 支持的应用程序列表
 */
public abstract class NavigatorRegistry
{
    /**
     * The navigator array is built on the first getNavigators call and reused after that.
     */
    public static final Object navigators = LazyFactory.create(LazyMode.NONE, new LazyInitializer(14));
    public static final Navigator[] getNavigators()
    {
        return (Navigator[])((LazyValue)navigators).getValue();
    }
}
