/*
 * Saved state for a suspended CacheSettings.processStep call; on resume it records the result,
 * sets the sign bit of label and re-enters processStep with this object.
 */
package app.network2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheSettingsStepContinuation extends ContinuationImpl {
    public final CacheSettings owner;
    public Object step;
    public Object state;
    public ErrorReporter node;
    public Object result;
    public int label;

    public CacheSettingsStepContinuation(CacheSettings cacheSettings, Continuation continuation2) {
        super(continuation2);
        this.owner = cacheSettings;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The three other arguments are passed as null; this continuation is the only data handed
        // back in.
        return CacheSettings.processStep(this.owner, null, null, null, this);
    }
}
