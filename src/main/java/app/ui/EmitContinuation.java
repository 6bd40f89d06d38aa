/*
 * Resumption state for a suspended emit on ActivityGatedCollector: invokeSuspend stores the
 * incoming result, sets label's top bit while keeping its lower bits, and calls emit again with
 * itself.
 */
package app.ui;

import async.Completion;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ActivityGatedCollector emitter;

    public EmitContinuation(ActivityGatedCollector collector, Completion completion) {
        super(completion);
        this.emitter = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
