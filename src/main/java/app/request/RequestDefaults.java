/*
 * Holds the loader's default request settings and shared option keys, each Box wrapping its
 * default value.
 */
package app.request;

import app.lazy.Box;

import kotlin.collections.CollectionsKt;

import app.size.FixedDimension;
import app.size.PaymentCallback;

public abstract class RequestDefaults {
    /**
     * The defaults a request starts from: the loader's own.
     */
    public static final RequestDefaults DEFAULT = new RequestDefaults() {
    };
    public static final Box nullValue = new Box(CollectionsKt.emptyList());
    /**
     * Wraps a PaymentCallback built from two FixedDimension values of 4096 each.
     */
    public static final Box memoryConfig = new Box(new PaymentCallback(new FixedDimension(4096), new FixedDimension(4096)));
    public static final Box falseValue = new Box(Boolean.FALSE);
    public static final Box trueValue = new Box(Boolean.TRUE);
}
