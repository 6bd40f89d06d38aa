/*
 * Kotlin coroutine continuation for ActivityGatedCollector.emit: on resume it stores the result,
 * sets the sign bit of state, and calls emit again with a null value and itself as the
 * continuation, the usual way a suspended state machine resumes.
 */
package app.ui;

import kotlin.coroutines.Continuation;


public final class EmitContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public final ActivityGatedCollector owner;

    public EmitContinuation2(ActivityGatedCollector activityGatedCollector, Continuation continuation2) {
        super(continuation2);
        this.owner = activityGatedCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
