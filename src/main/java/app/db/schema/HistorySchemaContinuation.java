package app.db.schema;

import androidx.room3.util.TableInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HistorySchemaContinuation extends ContinuationImpl {

    public TableInfo tableInfo;
    public Object result;
    public int stateFlags;
    public final HistorySchemaDelegate delegate;

    public HistorySchemaContinuation(HistorySchemaDelegate historySchemaDelegate, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = historySchemaDelegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of stateFlags before re-entering g. This follows the coroutine
        // convention that marks a resumed call rather than a fresh one.
        this.stateFlags |= Integer.MIN_VALUE;
        // A null first argument is passed on resume, and this continuation carries the saved
        // state.
        return this.delegate.g(null, this);
    }
}
