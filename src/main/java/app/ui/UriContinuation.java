/*
 * Continuation for UploadRequest.submit. When resumed, it stores the result, sets the top bit of
 * label while keeping its lower bits, and calls submit again with itself.
 */
package app.ui;

import android.net.Uri;

public final class UriContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public Uri uri;
    public int label;
    public final UploadRequest owner;

    public UriContinuation(UploadRequest owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        this.result = resumeResult;
        this.label = label | Integer.MIN_VALUE;
        return owner.submit(null, 0, this);
    }
}
