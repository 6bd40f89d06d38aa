/*
 * Suspension frame for AddressSearchWorker.loadPage, keeping the repository and an ArrayList of
 * items across suspensions. On resume it records the value and calls loadPage on outer with this
 * frame.
 */
package addressmatch;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.search.AddressRepository;

public final class PageLoadContinuation extends ContinuationImpl {
    public AddressRepository state;
    public ArrayList items;
    public Object result;
    public int label;
    public final AddressSearchWorker outer;

    public PageLoadContinuation(AddressSearchWorker outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call so the state machine reuses this frame
        this.label |= Integer.MIN_VALUE;
        // The return value of loadPage is passed straight back to the caller of invokeSuspend.
        return this.outer.loadPage(null, null, this);
    }
}
