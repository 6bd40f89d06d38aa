/*
 * Suspension frame for the static AddressSearchWorker.parseInput, which takes the worker first and
 * this frame last. It holds four depths, two doubles, strings, lists, a regex, a HouseRecord, a
 * boxed Long, a Place and seven index counters. No code in this class writes any of them. On
 * resume, invokeSuspend records the value and re-enters parseInput.
 */
package addressmatch;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.text.Regex;
import app.search.AddressRepository;
import app.search.HyphenationTable;
import model.Place;
import app.search.SimpleLocalizedName;
import app.model.HouseRecord;
import app.text2.LocaleHolder;

public final class ParseContinuation extends ContinuationImpl {
    public int depthA;
    public int depthB;
    public int depthC;
    public int depthD;
    public boolean flagged;
    public double valueA;
    public double valueB;
    public Object result;
    /**
     * Resume step kept by parseInput; invokeSuspend adds the sign bit and keeps the low bits.
     */
    public int label;
    public String textA;
    public String textB;
    public String textC;
    public List listA;
    public AddressRepository holder;
    public List listB;
    public List listC;
    public StringBuilder builder;
    public String textD;
    public List listD;
    public HyphenationTable mode;
    public SimpleLocalizedName task;
    public LocaleHolder nodeA;
    public LocaleHolder nodeB;
    public Regex regex;
    public HouseRecord matcher;
    /**
     * Written with the full java.lang name; as a boxed Long it can hold null, unlike the primitive
     * fields around it.
     */
    public java.lang.Long number;
    public Place node;
    public String textE;
    public int indexA;
    public int indexB;
    public int indexC;
    public int indexD;
    public int indexE;
    public int indexF;
    public int indexG;
    public final AddressSearchWorker outer;

    public ParseContinuation(AddressSearchWorker outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call so the state machine reuses this frame
        this.label |= Integer.MIN_VALUE;
        // Returns the outcome of parseInput unchanged: its final value or the suspended marker.
        return AddressSearchWorker.parseInput(this.outer, null, null, null, null, null, null, null, 0, null, null, null, false, null, 0, null, null, null, this);
    }
}
