/*
 * Continuation frame for SqliteUtils.isAcceptedRecursively. On resume it stores the result, sets
 * the sign bit of state, and calls that method again with a null first argument and this frame.
 */
package app.text2;

import java.util.List;

public final class ImportContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int count;
    public List entries;
    public ke.aux file;
    public int index;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return SqliteUtils.isAcceptedRecursively(null, this);
    }

    public ImportContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
