package coroutines.state;

import app.map.util.Continuation;

import ug.HttpCall;

import ve.Continuation2;

public final class LaunchContinuation extends Continuation2 {
    public Object receiver;
    public HttpCall scope;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this as a resumed call, so launchInfiniteProgress can
        // continue from this object's stored state.
        this.label |= Integer.MIN_VALUE;
        return LaunchInfiniteProgressKt.launchInfiniteProgress(null, null, null, this);
    }

    public LaunchContinuation(Continuation continuation) {
        super(continuation);
    }
}
