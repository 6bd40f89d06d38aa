// Stand-in for kotlinx.coroutines' internal ScopeCoroutine: the coroutine of a scoped block (coroutineScope, withTimeout),
// completed with the block's result and resuming its caller; only the members the app's code calls.
package scopes;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class ScopedCoroutine<T> implements Continuation<T> {
    private final CoroutineContext context;
    private final Continuation<? super T> caller;
    private Object state;

    public ScopedCoroutine(CoroutineContext context, Continuation<? super T> caller) {
        this.context = context;
        this.caller = caller;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        state = result;
        caller.resumeWith(result);
    }

    public Object makeCompleting(Object proposed) {
        state = proposed;
        return proposed;
    }

    public Object makeCompletingOnce(Object proposed) {
        state = proposed;
        return proposed;
    }

    public void afterCompletionUndispatched() {
    }
}
