package app.ui;

import core.LazyFactory;
import core.LazyMode;

public abstract class ConstantsHolder {
    public static final Object first;
    public static final Object second;

    static {
        LazyMode mode = LazyMode.NONE;
        first = LazyFactory.lazy(mode, new LazyInitializer(14));
        second = LazyFactory.lazy(mode, new LazyInitializer(15));
    }
}
