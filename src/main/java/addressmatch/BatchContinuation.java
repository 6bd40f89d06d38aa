/*
 * Suspension frame for the static AddressSearchWorker.batchProcess. On resume, invokeSuspend
 * stores the resume value in result, sets the sign bit of label and calls batchProcess again with
 * this object as its continuation. Nothing in this class writes the many typed fields, Ref holders
 * and lists; they hold what batchProcess keeps between suspensions.
 */
package addressmatch;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.db.LocationDao;
import kotlin.jvm.functions.Function1;
import app.search.CacheEntryKey;
import app.search.HyphenationTable;
import app.search.SearchStateBase;
import app.search.SimpleLocalizedName;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.text2.LocaleHolder;
import text.TextChar;
import app.text2.ValueHolder;

public final class BatchContinuation extends ContinuationImpl {
    public String[] keys;
    public IntRef firstRef;
    public IntRef secondRef;
    public ObjectRef lookup;
    /**
     * Resume step chosen by batchProcess; invokeSuspend only adds the sign bit and leaves the low
     * bits as they are.
     */
    public int label;
    public BooleanRef state;
    public boolean flagged;
    /**
     * Last value the coroutine was resumed with, which may be a Result failure rather than a plain
     * value.
     */
    public Object result;
    public int offset;
    public int limit;
    public int depth;
    public int pos;
    public int size;
    public CacheEntryKey source;
    public String name;
    public String text;
    public SimpleLocalizedName task;
    public ValueHolder handler;
    public Function1 callback;
    public SearchStateBase action;
    public LocationDao buffer;
    public LocaleHolder nodeA;
    public LocaleHolder nodeB;
    public LocaleHolder nodeC;
    public ObjectRef cache;
    public StringBuilder sb;
    public String key;
    public ObjectRef hints;
    public String prefix;
    public String suffix;
    public TextChar ch;
    public HyphenationTable mode;
    public List ones;
    public List twos;
    public List pages;
    public List links;
    public List tags;
    public List rows;
    public List items;
    public List entries;
    public List filters;
    public List options;
    /**
     * Worker handed to batchProcess as its first argument, because batchProcess is static and is
     * not called on an instance.
     */
    public final AddressSearchWorker outer;

    public BatchContinuation(AddressSearchWorker outer, ContinuationImpl completion) {
        // completion is the caller's continuation, which ContinuationImpl resumes once
        // batchProcess produces a final value.
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call so the state machine reuses this frame
        this.label |= Integer.MIN_VALUE;
        return AddressSearchWorker.batchProcess(this.outer, 0, null, null, null, 0, null, null, null, false, null, null, this);
    }
}
