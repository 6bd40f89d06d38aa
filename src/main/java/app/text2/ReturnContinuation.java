/*
 * Continuation frame for SqliteUtils.awaitUnlocked. invokeSuspend saves the result, sets the sign
 * bit of state and calls awaitUnlocked again with a null first argument and this frame.
 */
package app.text2;

public final class ReturnContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ke.aux file;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return SqliteUtils.awaitUnlocked(null, this);
    }

    public ReturnContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
