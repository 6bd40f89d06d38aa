/*
 * Continuation frame for LaunchInfiniteProgressKt.launchInfiniteProgress that also carries
 * receiver and scope fields. Resuming stores the result, sets label's sign bit, and re-enters that
 * function with this frame and nulls for its other arguments.
 */
package coroutines.state;

import kotlin.coroutines.Continuation;

import ug.HttpCall;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LaunchContinuation extends ContinuationImpl {
    public Object receiver;
    public HttpCall scope;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LaunchInfiniteProgressKt.launchInfiniteProgress(null, null, null, this);
    }

    public LaunchContinuation(Continuation continuation) {
        super(continuation);
    }
}
