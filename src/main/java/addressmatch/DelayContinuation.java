/*
 * Suspension frame for the static AddressSearchWorker.delayConnect, keeping a repository and a
 * long delay between suspensions. On resume it records the value and re-enters delayConnect with
 * this frame.
 */
package addressmatch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.search.AddressRepository;

public final class DelayContinuation extends ContinuationImpl {
    public AddressRepository source;
    public long delay;
    public Object result;
    public int label;
    public final AddressSearchWorker outer;

    public DelayContinuation(AddressSearchWorker outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call so the state machine reuses this frame
        this.label |= Integer.MIN_VALUE;
        // The result of delayConnect, either its final value or the suspended marker, is returned
        // as is.
        return AddressSearchWorker.delayConnect(this.outer, null, 0L, this);
    }
}
