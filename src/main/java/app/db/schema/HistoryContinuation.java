/*
 * Coroutine continuation for FavoriteSchemaDelegate that holds one TableInfo across suspension. On
 * each resume it stores the result, sets the sign bit of stateFlags while keeping its lower bits,
 * and passes itself to the delegate's g.
 */
package app.db.schema;

import androidx.room3.util.TableInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HistoryContinuation extends ContinuationImpl {

    public TableInfo tableInfo;
    public Object result;
    public int stateFlags;
    public final FavoriteSchemaDelegate delegate;

    public HistoryContinuation(FavoriteSchemaDelegate favoriteSchemaDelegate, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = favoriteSchemaDelegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.delegate.g(null, this);
    }
}
