/*
 * Suspension frame for AddressSearchWorker.collectSegments. Between suspensions it keeps the
 * repository, a StringBuilder, three lists, a PlaceRecord, start and end offsets, a flag and a
 * long length. On resume it re-enters collectSegments on outer with itself.
 */
package addressmatch;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.search.AddressRepository;
import app.search.PlaceRecord;

public final class SegmentContinuation extends ContinuationImpl {
    public AddressRepository state;
    /**
     * The same builder instance is kept across suspensions, so partial text survives.
     */
    public StringBuilder builder;
    public List listA;
    public List listB;
    public List listC;
    public PlaceRecord range;
    public int startA;
    public int startB;
    public int endA;
    public int endB;
    public boolean flag;
    public long length;
    public Object result;
    public int label;
    public final AddressSearchWorker outer;

    public SegmentContinuation(AddressSearchWorker outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call so the state machine reuses this frame
        this.label |= Integer.MIN_VALUE;
        // Returns the result of collectSegments unchanged.
        return this.outer.collectSegments(null, null, null, 0, null, 0, false, 0, this);
    }
}
