/*
 * A coroutine continuation for a suspended emit on a flow collector: on resume it stores the
 * result, sets the sign bit of label, and calls emit again with null and itself.
 */
package app.util2;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final FlowCollector flow;

    public EmitContinuation(FlowCollector flow, Continuation continuation2) {
        super(continuation2);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return this.flow.emit(null, this);
    }
}
