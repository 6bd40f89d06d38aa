package app.carinput;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.tasks.ConfigData;

/**
 * Continuation that resumes SearchScreen.updateComments after it suspends.
 */
public final class PagedContinuation extends ContinuationImpl {

    // === FIELDS ===
    public Object result;
    public int state;
    public final SearchScreen owner;
    public ConfigData source;
    public long offset;

    // === METHODS ===
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the high bit of the state to mark this call as a resumption.
        this.state |= 0x80000000;
        // Re-enters updateComments with null as the first argument and this continuation, and
        // returns its result unchanged.
        return this.owner.updateComments(null, this);
    }

    // === CONSTRUCTOR ===
    public PagedContinuation(SearchScreen searchScreen, Continuation continuation) {
        super(continuation);
        this.owner = searchScreen;
    }
}
