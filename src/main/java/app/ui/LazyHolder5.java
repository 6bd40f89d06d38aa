package app.ui;

import expression.ExpressionValue;
import lazy.LazyFactory;
import lazy.LazyMode;
import lazy.LazyValue;

/**
 * Seven lazily created values made with LazyMode.NONE. The getters cast the stored value to
 * ExpressionValue.
 */
public abstract class LazyHolder5 {
    
    public static final Object lazyA = LazyFactory.create(LazyMode.NONE, new ConstantsProvider(2));
    public static final Object lazyB = LazyFactory.create(LazyMode.NONE, new ConstantsProvider(3));
    public static final Object lazyC = LazyFactory.create(LazyMode.NONE, new ConstantsProvider(4));
    public static final Object lazyD = LazyFactory.create(LazyMode.NONE, new ConstantsProvider(5));
    public static final Object lazyE = LazyFactory.create(LazyMode.NONE, new ConstantsProvider(6));
    public static final Object lazyF = LazyFactory.create(LazyMode.NONE, new ConstantsProvider(7));
    public static final Object lazyG = LazyFactory.create(LazyMode.NONE, new ConstantsProvider(8));

    public static final ExpressionValue getLazyA() {
        // Reads lazyG, not lazyA.
        return (ExpressionValue)((LazyValue)LazyHolder5.lazyG).getValue();
    }

    public static final ExpressionValue getLazyB() {
        // Reads lazyF, not lazyB.
        return (ExpressionValue)((LazyValue)LazyHolder5.lazyF).getValue();
    }

    public static final ExpressionValue getLazyC() {
        return (ExpressionValue)((LazyValue)LazyHolder5.lazyC).getValue();
    }
    
}
