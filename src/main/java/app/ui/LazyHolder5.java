/*
 * Holds seven static Kotlin Lazy values, each built on first getValue() by a ConstantsProvider
 * given a distinct argument from 2 to 8. The getters cast the value they read to ExpressionValue.
 */
package app.ui;

import expression.ExpressionValue;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

/**
 * Seven lazily created values made with LazyThreadSafetyMode.NONE. The getters cast the stored value to
 * ExpressionValue.
 */
public abstract class LazyHolder5 {
    
    /**
     * With NONE there is no locking, so the same value reached first from several threads may be
     * initialised more than once.
     */
    public static final Object lazyA = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ConstantsProvider(2));
    public static final Object lazyB = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ConstantsProvider(3));
    public static final Object lazyC = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ConstantsProvider(4));
    public static final Object lazyD = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ConstantsProvider(5));
    public static final Object lazyE = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ConstantsProvider(6));
    public static final Object lazyF = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ConstantsProvider(7));
    public static final Object lazyG = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ConstantsProvider(8));

    public static final ExpressionValue getLazyA() {
        // Reads lazyG, built by ConstantsProvider(8).
        return (ExpressionValue)((Lazy)LazyHolder5.lazyG).getValue();
    }

    public static final ExpressionValue getLazyB() {
        // Reads lazyF, built by ConstantsProvider(7).
        return (ExpressionValue)((Lazy)LazyHolder5.lazyF).getValue();
    }

    public static final ExpressionValue getLazyC() {
        return (ExpressionValue)((Lazy)LazyHolder5.lazyC).getValue();
    }
    
}
