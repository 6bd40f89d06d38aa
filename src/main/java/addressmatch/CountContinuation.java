/*
 * Suspension frame for the static AddressSearchWorker.computeCount, keeping an int count and an
 * AddressComparator across suspensions. On resume it records the value and calls computeCount
 * again with this frame.
 */
package addressmatch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.search.AddressComparator;

public final class CountContinuation extends ContinuationImpl {
    public int count;
    public AddressComparator format;
    public Object result;
    public int label;
    public final AddressSearchWorker outer;

    public CountContinuation(AddressSearchWorker outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call so the state machine reuses this frame
        this.label |= Integer.MIN_VALUE;
        // The result of computeCount is returned unchanged to whoever resumed this frame.
        return AddressSearchWorker.computeCount(this.outer, 0, null, null, this);
    }
}
