package app.activity;

import app.tasks.ConfigData;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps handleResult locals and the resume label across suspension.
 */
public final class CarsEmitContinuation extends ContinuationImpl {
    public ConfigData L$0;

    public long J$0;
    public Object result;
    public int label;

    public final CarsFlowCollector this$0;

    public CarsEmitContinuation(CarsFlowCollector collector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object arg1) {
        this.result = arg1;
        // Setting the sign bit tells handleResult this is a resumption, not a fresh call.
        this.label |= -2147483648;
        return this.this$0.handleResult(null, this);
    }
}
