/*
 * Plays the same role as LoadPhoneContinuation for another suspension point in
 * PhoneUpdateCollector.updatePhoneState, keeping a PhoneListBase across it. On resume it stores
 * the result, sets bit 31 of label and calls updatePhoneState(null, this).
 */
package app.dialog;

import app.model2.PhoneListBase;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PhoneFetchContinuation extends ContinuationImpl {

    public PhoneListBase request;

    public Object result;

    public int label;

    public final PhoneUpdateCollector owner;

    public PhoneFetchContinuation(PhoneUpdateCollector collector, Continuation delegate) {
        super(delegate);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object flowResult) {
        this.result = flowResult;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updatePhoneState(null, this);
    }
}
