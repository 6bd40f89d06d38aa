package app.phones;

import app.tasks.ConfigData;

public final class PhonesPollerContinuation extends ve.for_ {
    public ConfigData context;
    public long elapsed;
    public Object result;
    public int state;
    public final PhonesPoller poller;

    public PhonesPollerContinuation(PhonesPoller phonesPoller, app.map.util.Do continuation) {
        super(continuation);
        this.poller = phonesPoller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in state marks this call as a resumption when refresh reads it back.
        this.state |= Integer.MIN_VALUE;
        return this.poller.refresh(null, this);
    }
}
