/*
 * Coroutine continuation for LocationCollector.handleLocation. Resuming stores the result, sets
 * the top bit of label, and calls handleLocation again with a null record and this continuation.
 */
package app.ui;

import async.Resumable;
import model.Record;

public final class AsyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Record item;
    public Object result;
    public final LocationCollector collector;
    public int label;

    public AsyncContinuation(LocationCollector collector, Resumable continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.handleLocation(null, this);
    }
}
