/*
 * Suspension frame for the instance method AddressSearchWorker.buildPath. On resume, invokeSuspend
 * stores the resume value and calls buildPath on outer with this frame as its continuation.
 * Nothing in this class writes the builder, strings, sources, comparator, offset and counters;
 * they are kept here between suspensions.
 */
package addressmatch;

import java.io.Serializable;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.db.LocationDao;
import app.search.AddressComparator;
import app.search.AddressRepository;

public final class BuilderContinuation extends ContinuationImpl {
    public AddressRepository state;
    public StringBuilder builder;
    public String name;
    public String path;
    public List list;
    public LocationDao request;
    public Serializable sourceA;
    public Serializable sourceB;
    public AddressComparator format;
    public long offset;
    public boolean flag;
    public int start;
    public int end;
    public Object result;
    /**
     * Resume step; only its sign bit is changed in this class.
     */
    public int label;
    public final AddressSearchWorker outer;

    public BuilderContinuation(AddressSearchWorker outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call so the state machine reuses this frame
        this.label |= Integer.MIN_VALUE;
        // Returns whatever buildPath returns: its final value, or the suspended marker passed back
        // to the coroutine machinery.
        return this.outer.buildPath(null, null, 0L, null, null, null, false, 0, null, null, this);
    }
}
