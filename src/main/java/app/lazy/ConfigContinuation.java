/*
 * Continuation that stores the resumed value and re-enters CacheHost.execute with itself; its
 * fields hold the suspended call's state between resumptions.
 */
package app.lazy;

import app.request.OrderInfo;
import app.request.RequestDelegate;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuation extends ContinuationImpl {
    public final CacheHost owner;
    public Layer source;
    public OrderInfo session;
    public RequestDelegate config;
    public Object result;
    public int flags;
    public NoOpListener callback;

    public ConfigContinuation(CacheHost repo, ContinuationImpl continuation) {
        super(continuation);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of flags lets execute tell a resumption from a first call.
        this.flags |= Integer.MIN_VALUE;
        return CacheHost.execute(this.owner, null, this);
    }
}
