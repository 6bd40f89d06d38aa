/*
 * Suspension state for BaseUpdateService.fetchUpdateBundle. When resumed, it stores the result,
 * sets the sign bit of label, and calls fetchUpdateBundle again with itself as the continuation,
 * so that function receives the saved label and result.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import update.BaseUpdateService;

public final class ServiceCheckContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final BaseUpdateService service;

    public ServiceCheckContinuation(BaseUpdateService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BaseUpdateService.fetchUpdateBundle(this.service, null, this);
    }
}
