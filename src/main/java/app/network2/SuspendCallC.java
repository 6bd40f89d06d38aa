/*
 * Saved state for a suspended CacheSettings.readBuffer call, with a buffer slot; on resume it
 * records the result, sets the sign bit of label and calls readBuffer again.
 */
package app.network2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import stream.Buffer3;

// Continuation state for CacheSettings.readBuffer
public final class SuspendCallC extends ContinuationImpl {
    public final CacheSettings owner;
    public Buffer3 buffer;
    public Object result;
    public int label;

    public SuspendCallC(CacheSettings cacheSettings, Continuation continuation2) {
        super(continuation2);
        this.owner = cacheSettings;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The middle argument is passed as null; this continuation is the only data handed back
        // in.
        return CacheSettings.readBuffer(this.owner, null, this);
    }
}
