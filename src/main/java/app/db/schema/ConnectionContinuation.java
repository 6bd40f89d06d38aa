/*
 * Coroutine continuation that holds a SQLite connection and four TableInfo values across
 * suspension for StepDelegate. On each resume it stores the result, sets the sign bit of
 * stateFlags and passes itself back to the delegate's g.
 */
package app.db.schema;

import androidx.room3.util.TableInfo;
import androidx.sqlite.SQLiteConnection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectionContinuation extends ContinuationImpl {

    public SQLiteConnection connection;
    public TableInfo firstTable;
    public TableInfo secondTable;
    public TableInfo thirdTable;
    public TableInfo fourthTable;
    public Object result;
    public int stateFlags;
    public final StepDelegate delegate;

    public ConnectionContinuation(StepDelegate stepDelegate, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = stepDelegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.delegate.g(null, this);
    }
}
