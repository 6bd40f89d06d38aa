/*
 * Continuation for AddressApi.sync. It saves stepA, count, both localized names and the resume
 * value while sync is suspended, and owner is the AddressApi it re-enters.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.search.FullLocalizedName;
import app.search.SimpleLocalizedName;

public final class SyncContinuation extends ContinuationImpl {

    public int stepA;
    public int count;
    public SimpleLocalizedName simpleName;
    public FullLocalizedName fullName;
    public Object result;
    public final AddressApi owner;
    public int labelBits;

    public SyncContinuation(AddressApi owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        // sync is called again with zeros and nulls for its five ordinary arguments and this
        // object last, after the sign bit of labelBits is set.
        return this.owner.sync(0, 0, null, null, null, this);
    }
}
