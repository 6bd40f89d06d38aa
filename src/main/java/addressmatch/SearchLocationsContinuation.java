/*
 * Carries a suspended AddressSearchWorker.searchLocations call between suspension points;
 * invokeSuspend stores the resumed result and calls searchLocations again with this object.
 */
package addressmatch;

import app.db.LocationDao;
import app.search.Place;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;
import java.util.Set;

import kotlin.text.Regex;

public final class SearchLocationsContinuation extends ContinuationImpl {
    public Set set;
    public int firstIndex;
    public int secondIndex;
    public LocationDao locationDao;
    public List list;
    public double firstValue;
    public double secondValue;
    public Place place;
    public Regex regex;
    public Object result;
    public int label;
    public final AddressSearchWorker worker;

    public SearchLocationsContinuation(AddressSearchWorker addressSearchWorker, ContinuationImpl continuation2) {
        super(continuation2);
        this.worker = addressSearchWorker;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit and leaves the low bits of label
        // intact before the call below.
        this.label |= Integer.MIN_VALUE;
        return AddressSearchWorker.searchLocations(this.worker, null, null, null, this);
    }
}
