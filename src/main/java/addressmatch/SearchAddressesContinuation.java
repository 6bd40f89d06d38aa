/*
 * Holds the state of a suspended AddressSearchWorker.searchAddresses call: fields keep values
 * across suspension, and invokeSuspend re-enters the search with this object.
 */
package addressmatch;

import app.search.Place;
import app.text2.ValueHolder;

import com.ixnevel.data.db.SavedAddressesDatabase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

import kotlin.text.Regex;

public final class SearchAddressesContinuation extends ContinuationImpl {
    public String firstText;
    public String secondText;
    public String thirdText;
    public String fourthText;
    public String fifthText;
    public Place place;
    public ValueHolder matrixHolder;
    public SavedAddressesDatabase database;
    public Iterator iterator;
    public Regex firstRegex;
    public Regex secondRegex;
    public Regex thirdRegex;
    public int index;
    public Object result;
    public int label;
    public final AddressSearchWorker worker;

    public SearchAddressesContinuation(AddressSearchWorker addressSearchWorker, ContinuationImpl continuation2) {
        super(continuation2);
        this.worker = addressSearchWorker;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit to mark a resumption, keeping the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        // Passes 0 and nulls for the regular arguments and this continuation last.
        return AddressSearchWorker.searchAddresses(this.worker, 0, null, null, null, this);
    }
}
