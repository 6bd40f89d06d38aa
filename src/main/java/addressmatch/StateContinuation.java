/*
 * Suspension frame for AddressSearchWorker.loadState, keeping only the repository between
 * suspensions. On resume it stores the value and calls loadState on outer with itself.
 */
package addressmatch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.search.AddressRepository;

public final class StateContinuation extends ContinuationImpl {
    public AddressRepository state;
    public Object result;
    public final AddressSearchWorker outer;
    public int label;

    public StateContinuation(AddressSearchWorker outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call so the state machine reuses this frame
        this.label |= Integer.MIN_VALUE;
        // The outcome of loadState is returned as is.
        return this.outer.loadState(null, this);
    }
}
