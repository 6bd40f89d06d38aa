package coroutines.state;

import app.projection.NetworkAccessStateKt;

import app.map.util.Continuation;

import ve.Continuation2;

public final class DelegateContinuation extends Continuation2 {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this as a resumed call into collectQueryParams.
        this.label |= Integer.MIN_VALUE;
        return NetworkAccessStateKt.collectQueryParams(null, this);
    }

    public DelegateContinuation(Continuation continuation) {
        super(continuation);
    }
}
