package app.phones;

import app.tasks.ConfigData;

public final class PhonesPollerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ConfigData context;
    public long elapsed;
    public Object result;
    public int state;
    public final PhonesPoller poller;

    public PhonesPollerContinuation(PhonesPoller phonesPoller, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.poller = phonesPoller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in state marks this call as a resumption when emit reads it back.
        this.state |= Integer.MIN_VALUE;
        return this.poller.emit(null, this);
    }
}
