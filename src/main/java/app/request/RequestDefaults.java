package app.request;

import app.lazy.Box;

import kotlin.collections.CollectionsKt;

import size.FixedDimension;
import size.PaymentCallback;

public abstract class RequestDefaults {
    public static final Box nullValue = new Box(CollectionsKt.emptyList());
    /**
     * Both dimensions are fixed at 4096, the same value for each.
     */
    public static final Box memoryConfig = new Box(new PaymentCallback(new FixedDimension(4096), new FixedDimension(4096)));
    public static final Box falseValue = new Box(Boolean.FALSE);
    public static final Box trueValue = new Box(Boolean.TRUE);
}
