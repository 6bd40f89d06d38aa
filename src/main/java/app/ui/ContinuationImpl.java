/*
 * Continuation that carries ActivityState.awaitResult across a suspension: on resume it stores the
 * result, sets the sign bit of label and calls awaitResult again with itself.
 */
package app.ui;


public final class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ActivityState owner;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return this.owner.awaitResult(this);
    }

    public ContinuationImpl(final ActivityState owner, final kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
}
