/*
 * Suspension frame for the static AddressSearchWorker.readSource, keeping a simple and a full
 * localized name plus a flag across suspensions. On resume it records the value and re-enters
 * readSource with this frame.
 */
package addressmatch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.search.FullLocalizedName;
import app.search.SimpleLocalizedName;

public final class ReadContinuation extends ContinuationImpl {
    public SimpleLocalizedName sourceSet;
    public FullLocalizedName plan;
    public boolean flag;
    public Object result;
    public int label;
    public final AddressSearchWorker outer;

    public ReadContinuation(AddressSearchWorker outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call so the state machine reuses this frame
        this.label |= Integer.MIN_VALUE;
        // outer is passed first because readSource is static; its result is returned unchanged.
        return AddressSearchWorker.readSource(this.outer, 0, null, null, null, null, false, false, this);
    }
}
