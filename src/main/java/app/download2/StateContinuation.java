/*
 * Continuation for DatabaseDownloader.loadState. It keeps auxState and the resume value while
 * loadState is suspended, with owner as the downloader.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import filekit.PlatformFileRef;

public final class StateContinuation extends ContinuationImpl {

    public PlatformFileRef auxState;
    public Object result;
    public final DatabaseDownloader owner;
    public int labelBits;

    public StateContinuation(DatabaseDownloader owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        // The sign bit is set first, then the static loadState is re-entered with owner and this
        // object.
        return DatabaseDownloader.loadState(this.owner, this);
    }
}
