/*
 * Continuation for DatabaseDownloader.downloadDb, the widest of these. It keeps timing values
 * (start, end, duration, deadline, timeout), retry counters, request headers and bytes, localized
 * names, file refs, a builder and a name record while downloadDb is suspended. owner is the
 * downloader the call is re-entered on, and completion is the caller's continuation.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import filekit.PlatformFileRef;
import internal.ValueRef;
import app.search.FullLocalizedName;
import search.NameRecord;
import app.search.SimpleLocalizedName;
import app.text2.ValueHolder;

import java.util.Map;

public final class LongContinuation extends ContinuationImpl {

    public int slot;
    public int pending;
    public long startTime;
    public int counter;
    public int attempt;
    public long endTime;
    public long duration;
    public long deadline;
    public long timeout;
    public int retries;
    public Map headers;
    public ValueRef request;
    public byte[] bytes;
    public String path;
    public Object extra;
    public boolean isActive;
    public SimpleLocalizedName sourceName;
    public FullLocalizedName targetName;
    public int index;
    public boolean isDone;
    public PlatformFileRef tempFile;
    public PlatformFileRef inputFile;
    public PlatformFileRef outputFile;
    public StringBuilder builder;
    public String label;
    public Object payloadObj;
    public ValueHolder holder;
    public Object pendingObject;
    public NameRecord nameRecord;
    public final DatabaseDownloader owner;
    public Object resultObj;
    public int labelBits;

    public LongContinuation(DatabaseDownloader owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultObj = result;
        this.labelBits |= Integer.MIN_VALUE;
        // Unlike the other continuations, this one stores the resume value in resultObj.
        // downloadDb is then called on owner with null, zero or false for its fifteen ordinary
        // arguments and this object last, after the sign bit of labelBits has been set.
        return this.owner.downloadDb(null, null, null, null, null, null, null, 0L, false, false, 0, 0L, null, null, null, this);
    }
}
