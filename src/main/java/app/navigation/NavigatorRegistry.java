/*
 * Holds the navigator array, built lazily on first getNavigators call; mode NONE takes no lock.
 */
package app.navigation;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import app.text2.EmojiRegex;

/**
 * 支持的应用程序列表
 */
public abstract class NavigatorRegistry
{
    public static final Object navigators = LazyKt.lazy(LazyThreadSafetyMode.NONE, new EmojiRegex(14));
    public static final Navigator[] getNavigators()
    {
        return (Navigator[])((Lazy)navigators).getValue();
    }
}
