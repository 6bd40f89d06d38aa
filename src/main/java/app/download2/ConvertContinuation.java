/*
 * Continuation for AddressApi.convertLocation. It keeps lat, lon, index and the last result while
 * that call is suspended, and owner is the AddressApi it re-enters.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConvertContinuation extends ContinuationImpl {

    public double lat;
    public double lon;
    public int index;
    public Object result;
    public final AddressApi owner;
    public int labelBits;

    public ConvertContinuation(AddressApi owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit, so a labelBits of 2 becomes 0x80000002
        // before convertLocation is called again with this object.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.convertLocation(0.0D, 0.0D, 0, this);
    }
}
