/*
 * Continuation for AddressApi.locateNearby. It saves latitude, longitude, stepA and the resume
 * value while that call is suspended, and owner is the AddressApi it re-enters.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocateContinuation extends ContinuationImpl {
    public double latitude;
    public double longitude;
    public int stepA;
    public Object result;
    public final AddressApi owner;
    public int labelBits;

    public LocateContinuation(AddressApi owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on top of the existing labelBits before locateNearby is called again
        // with this object.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.locateNearby(0.0D, 0.0D, 0, this);
    }
}
