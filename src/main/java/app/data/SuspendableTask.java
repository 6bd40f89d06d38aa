package app.data;

import kotlinx.coroutines.flow.MutableSharedFlow;
import app.data.import_;
import app.data.prn;

public final class SuspendableTask extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public MutableSharedFlow cachedValue;
    public prn emitter;
    public Object result;
    public import_ source;
    public kotlinx.coroutines.Job owner;
    public int suspendState;
    public final MutableSharedFlow input;

    public SuspendableTask(MutableSharedFlow obj, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.input = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value passed in is kept in result before MutableSharedFlow.n runs again.
        this.result = obj;
        // Sign bit marks the continuation as resumed.
        this.suspendState |= Integer.MIN_VALUE;
        // This object goes back into MutableSharedFlow.n as the continuation. Whatever n returns is dropped,
        // and COROUTINE_SUSPENDED is always reported.
        MutableSharedFlow.n(this.input, null, this);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
