/*
 * Continuation for AddressApi.count. It saves stepA and the incoming result across a suspension
 * and, on resume, calls count on owner again, passing itself.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CounterContinuation extends ContinuationImpl {

    public int stepA;
    public Object result;
    public final AddressApi owner;
    public int labelBits;

    public CounterContinuation(AddressApi owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set; the low bits of labelBits stay as they were.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.count(0, this);
    }
}
