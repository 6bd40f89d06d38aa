/*
 * Continuation for DatabaseDownloader.processDiff. Across suspensions it keeps the
 * GZIPInputStream, the current line and builder, a name record and localized names, and counters
 * such as index, offset and size.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.search.FullLocalizedName;
import search.NameRecord;
import app.search.SimpleLocalizedName;
import app.text2.ValueHolder;

import java.util.zip.GZIPInputStream;

public final class UnzipContinuation extends ContinuationImpl {

    public int count;
    public int index;
    public long offset;
    public int size;
    public boolean finished;
    public NameRecord nameRecord;
    public SimpleLocalizedName simpleName;
    public FullLocalizedName fullName;
    public StringBuilder builder;
    public String line;
    public ValueHolder valueHolder;
    public GZIPInputStream input;
    public final DatabaseDownloader owner;
    public Object result;
    public int labelBits;

    public UnzipContinuation(DatabaseDownloader owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        // processDiff is static: owner goes first, ten zero, false or null arguments follow, and
        // this continuation comes last, after the sign bit of labelBits is set.
        return DatabaseDownloader.processDiff(this.owner, 0L, 0, false, null, 0, null, null, null, null, null, this);
    }
}
