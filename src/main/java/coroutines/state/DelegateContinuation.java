/*
 * Continuation frame for the suspend function NetworkAccessStateKt.collectQueryParams. Resuming
 * stores the result, sets the sign bit of label, and re-enters that function with this frame and a
 * null first argument.
 */
package coroutines.state;

import app.projection.NetworkAccessStateKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return NetworkAccessStateKt.collectQueryParams(null, this);
    }

    public DelegateContinuation(Continuation continuation) {
        super(continuation);
    }
}
