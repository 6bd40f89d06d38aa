/*
 * Suspension frame for the static MapHelpers.searchRoutes rather than for a worker method. Its
 * constructor takes only the completion, and outer is an ordinary mutable field that stays null
 * until it is set outside this class. On resume, invokeSuspend stores the value and calls
 * searchRoutes with this frame as its last argument.
 */
package addressmatch;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import app.geo2.MapHelpers;
import app.search.AutocompleteResult;
import app.search.CacheEntryKey;
import app.search.FullLocalizedName;
import model.Place;
import app.search.SimpleLocalizedName;
import app.text2.ValueHolder;

public final class ImportContinuation extends ContinuationImpl {
    public CacheEntryKey source;
    public String nameA;
    public String nameB;
    public SimpleLocalizedName taskA;
    public FullLocalizedName plan;
    public Function1 callback;
    public AutocompleteResult holder;
    public AddressSearchWorker outer;
    public ValueHolder handle;
    public Place[] pages;
    public List listA;
    public List listB;
    public int i1;
    public int i2;
    public int i3;
    public boolean flagA;
    public boolean flagB;
    public Object result;
    public int label;

    public ImportContinuation(Continuation completion) {
        // Any Continuation is accepted as completion, not only a ContinuationImpl as in the worker
        // frames.
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call so the state machine reuses this frame
        this.label |= Integer.MIN_VALUE;
        return MapHelpers.searchRoutes(0, null, null, null, null, null, null, false, null, null, null, null, this);
    }
}
