/*
 * Coroutine continuation for LoginLocationCollector.handleEvent: each resume stores the result and
 * re-enters handleEvent with this object.
 */
package app.ui;

import async.Resumable;

public final class ContinuationWrapper extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final LoginLocationCollector some;
    public int label;

    public ContinuationWrapper(LoginLocationCollector loginLocationCollector, Resumable resumable) {
        super(resumable);
        this.some = loginLocationCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this call as a resume rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.some.handleEvent(null, this);
    }
}
