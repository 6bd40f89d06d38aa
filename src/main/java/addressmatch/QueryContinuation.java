/*
 * Suspension frame for AddressSearchWorker.queryLocations. Across suspensions it keeps the search
 * key, range, text, two file selectors, several Ref holders, a loader flag, a Room raw query and
 * paging counters. On resume, invokeSuspend stores the value and calls queryLocations on outer
 * with itself.
 */
package addressmatch;

import androidx.room3.RoomRawQuery;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import filekit.PlatformFileRef;
import app.search.CacheEntryKey;
import model.SearchRange;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class QueryContinuation extends ContinuationImpl {
    public CacheEntryKey source;
    public SearchRange range;
    public String text;
    public PlatformFileRef selector;
    public ObjectRef holderA;
    public BooleanRef loader;
    public Object value;
    public ObjectRef holderB;
    /**
     * Held on the frame so the same RoomRawQuery object is still available after the coroutine
     * resumes.
     */
    public RoomRawQuery rawQuery;
    public Object valueA;
    public Object valueB;
    public Object valueC;
    public ObjectRef holderC;
    public PlatformFileRef selectorB;
    public ObjectRef holderD;
    /**
     * Paging position; as plain ints, these read 0 until something writes them.
     */
    public int pageSize;
    public int pageIndex;
    public Object result;
    public int label;
    public final AddressSearchWorker outer;

    public QueryContinuation(AddressSearchWorker outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call so the state machine reuses this frame
        this.label |= Integer.MIN_VALUE;
        return this.outer.queryLocations(null, null, null, null, this);
    }
}
