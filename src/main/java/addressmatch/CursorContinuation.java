/*
 * Suspension frame for the static AddressSearchWorker.readCursor. It holds two IntRef counters,
 * cursor refs, a file selection, data and three ints across suspensions. On resume, invokeSuspend
 * stores the value and calls readCursor again with this frame.
 */
package addressmatch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import filekit.PlatformFileRef;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class CursorContinuation extends ContinuationImpl {
    /**
     * Ref wrappers are shared objects, so an update made through one is visible to every other
     * holder of the same ref.
     */
    public IntRef first;
    public IntRef second;
    public ObjectRef cursor;
    public PlatformFileRef selection;
    public Object data;
    public ObjectRef nextCursor;
    public int index;
    public int count;
    public int limit;
    public Object result;
    public int label;
    public final AddressSearchWorker outer;

    public CursorContinuation(AddressSearchWorker outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call so the state machine reuses this frame
        this.label |= Integer.MIN_VALUE;
        return AddressSearchWorker.readCursor(this.outer, null, this);
    }
}
