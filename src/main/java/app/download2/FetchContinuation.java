/*
 * Continuation for DatabaseDownloader.fetch. It keeps the source and target file refs, path,
 * offset, total, limit, count and flag between suspensions. owner is the downloader that is passed
 * back in on resume.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import filekit.PlatformFileRef;

public final class FetchContinuation extends ContinuationImpl {

    public PlatformFileRef sourceFile;
    public PlatformFileRef targetFile;
    public String path;
    public long offset;
    public long total;
    public long limit;
    public int count;
    public boolean flag;
    public Object result;
    public final DatabaseDownloader owner;
    public int labelBits;

    public FetchContinuation(DatabaseDownloader owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        // fetch is static and takes the downloader as its first argument. This continuation goes
        // last, after the sign bit of labelBits has been set.
        return DatabaseDownloader.fetch(this.owner, false, null, null, this);
    }
}
