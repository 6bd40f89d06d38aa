/*
 * Suspension state for BaseUpdateService.fetchFromUrl. On resume it saves the result and sets the
 * sign bit of label, then calls fetchFromUrl again with null and zero arguments and itself as the
 * continuation.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import update.BaseUpdateService;

public final class ServiceStepContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final BaseUpdateService service;

    public ServiceStepContinuation(BaseUpdateService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.fetchFromUrl(null, 0L, 0L, null, this);
    }
}
