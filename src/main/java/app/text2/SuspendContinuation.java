/*
 * Saves the state of ActivityEventHandler.handle across suspensions. When resumed, invokeSuspend
 * stores the result, marks resultFlags and calls handle again with this object.
 */
package app.text2;

import app.config2.Dispatcher;
import app.data.ActivityEventHandler;

// Continuation state of ActivityEventHandler.handle
public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ActivityEventHandler owner;
    public yf.Byte sink;
    public hg.Do resultSink;
    public Dispatcher resultPool;
    public TimedRange state;

    public Object result;
    public int resultFlags;

    public SuspendContinuation(ActivityEventHandler handler, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and leaves the other flag bits intact.
        this.resultFlags |= Integer.MIN_VALUE;

        return this.owner.handle(null, this);
    }
}
