/*
 * Suspension frame for the static AddressSearchWorker.readChars, holding a repository and a long
 * offset between suspensions. On resume it stores the value and re-enters readChars with this
 * frame.
 */
package addressmatch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.search.AddressRepository;

public final class CharContinuation extends ContinuationImpl {
    public AddressRepository source;
    public long offset;
    public Object result;
    public int label;
    public final AddressSearchWorker outer;

    public CharContinuation(AddressSearchWorker outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call so the state machine reuses this frame
        this.label |= Integer.MIN_VALUE;
        // outer goes in as the first argument because readChars is static.
        return AddressSearchWorker.readChars(this.outer, null, 0L, 0L, this);
    }
}
