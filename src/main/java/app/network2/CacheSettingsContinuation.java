/*
 * Saved state for a suspended CacheSettings.execute call; it keeps the owner and the latest
 * result, and on resume calls execute again with itself as the continuation.
 */
package app.network2;

import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for CacheSettings.execute
public final class CacheSettingsContinuation extends ContinuationImpl {
    public final CacheSettings owner;
    public Object result;
    public int label;
    public ObjectRef firstState;
    public ObjectRef secondState;

    public CacheSettingsContinuation(CacheSettings cacheSettings, ContinuationImpl continuation) {
        super(continuation);
        this.owner = cacheSettings;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit while keeping the lower bits of label, e.g. 1 becomes
        // Integer.MIN_VALUE | 1.
        this.label |= Integer.MIN_VALUE;
        return CacheSettings.execute(this.owner, this);
    }
}
