/*
 * Suspension frame for the static AddressSearchWorker.writeOutput, keeping a presenter, an int
 * offset, a long length and a flag across suspensions. On resume it records the value and
 * re-enters writeOutput with this frame.
 */
package addressmatch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.search.LocationLayerPresenter;

public final class WriteContinuation extends ContinuationImpl {
    public LocationLayerPresenter plan;
    public int offset;
    public long length;
    public boolean flag;
    public Object result;
    public int label;
    public final AddressSearchWorker outer;

    public WriteContinuation(AddressSearchWorker outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call so the state machine reuses this frame
        this.label |= Integer.MIN_VALUE;
        // outer is passed first because writeOutput is static; its result is returned unchanged.
        return AddressSearchWorker.writeOutput(this.outer, 0, null, 0L, null, null, null, null, false, this);
    }
}
