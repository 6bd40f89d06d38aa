/*
 * Suspension frame for AddressSearchWorker.insertRecord, keeping a Place and a title between
 * suspensions. On resume it stores the value and calls insertRecord on outer with itself.
 */
package addressmatch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import model.Place;

public final class RecordContinuation extends ContinuationImpl {
    public Place page;
    public String title;
    public Object result;
    public int label;
    public final AddressSearchWorker outer;

    public RecordContinuation(AddressSearchWorker outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call so the state machine reuses this frame
        this.label |= Integer.MIN_VALUE;
        // The final value or suspended marker from insertRecord is returned as is.
        return this.outer.insertRecord(null, null, null, 0, false, null, null, null, null, null, this);
    }
}
