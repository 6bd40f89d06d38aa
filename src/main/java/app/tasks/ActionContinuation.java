/*
 * Saved state of a suspended fetchVerified call on a CachedDigestLoader: its resumed result, the
 * step label, and the expectedDigest and url kept across a suspension.
 */
package app.tasks;

public final class ActionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final CachedDigestLoader loader;
    public String expectedDigest;
    public String url;
    public int label;
    public ActionContinuation(CachedDigestLoader loader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this object as being resumed rather than as a new
        // call.
        this.label |= Integer.MIN_VALUE;
        return CachedDigestLoaderFetchKt.fetchVerified(loader, null, null, null, this);
    }
}
