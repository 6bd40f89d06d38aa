/*
 * Continuation frame for a suspending call in PhoneUpdateCollector.updatePhoneState. Its fields
 * keep values across the suspension, and on resume invokeSuspend stores the result and re-enters
 * updatePhoneState with this frame.
 */
package app.dialog;

import app.tasks.ConfigData;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPhoneContinuation extends ContinuationImpl {

    public ConfigData collector;

    public long amount;

    public Object result;

    public int stateBits;

    public final PhoneUpdateCollector owner;

    public LoadPhoneContinuation(PhoneUpdateCollector collector, Continuation delegate) {
        super(delegate);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object flowResult) {
        this.result = flowResult;
        // Integer.MIN_VALUE sets only bit 31, leaving any lower bits of stateBits as they were.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.updatePhoneState(null, this);
    }
}
