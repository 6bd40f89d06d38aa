/*
 * Suspension frame for AddressSearchWorker.walkTree. Across suspensions it keeps start and end
 * counters, the search key, a localized name, a range, text, two file keys, two lists, a regex, a
 * FileAgeTracker and three flags. On resume, invokeSuspend stores the value and calls walkTree on
 * outer with itself.
 */
package addressmatch;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import filekit.PlatformFileRef;
import kotlin.text.Regex;
import app.search.CacheEntryKey;
import app.search.FileAgeTracker;
import model.SearchRange;
import app.search.SimpleLocalizedName;

public final class WalkContinuation extends ContinuationImpl {
    public int startA;
    public int startB;
    public int startC;
    public int startD;
    public int startE;
    public int endA;
    public int endB;
    public int endC;
    public int endD;
    public CacheEntryKey source;
    public SimpleLocalizedName task;
    public SearchRange range;
    public String text;
    public PlatformFileRef keyA;
    public PlatformFileRef keyB;
    public List listA;
    public List listB;
    public Regex regex;
    /**
     * A FileAgeTracker, the type whose entry slots BoundPropertyRef kinds 0 to 6 read and write.
     */
    public FileAgeTracker holder;
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
    public Object result;
    public int label;
    public final AddressSearchWorker outer;

    public WalkContinuation(AddressSearchWorker outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call so the state machine reuses this frame
        this.label |= Integer.MIN_VALUE;
        // The result of walkTree is returned unchanged.
        return this.outer.walkTree(0, null, null, null, null, false, false, this);
    }
}
