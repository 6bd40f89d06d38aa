/*
 * Resume state for UpdateCollector.collectUpdate: label and result carry its progress, first and
 * second keep two long values across a suspension, and invokeSuspend re-enters collectUpdate with
 * this object.
 */
package app.ui5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class FloatSuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final UpdateCollector $this_collectUpdate;
    public long first;
    public long second;

    public FloatSuspendContinuation(UpdateCollector collector, ContinuationImpl continuation2) {
        super(continuation2);
        this.$this_collectUpdate = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the high bit tells collectUpdate that this call resumes an earlier suspension
        // rather than starting a new one.
        this.label |= Integer.MIN_VALUE;
        return this.$this_collectUpdate.collectUpdate(null, this);
    }
}
