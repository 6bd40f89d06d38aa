/*
 * Suspension frame for AddressSearchWorker.resolveNames, called on outer with this frame as the
 * last argument. It carries many locals across suspensions: Ref holders, regexes, Pattern2
 * holders, lists, strings, name arrays, Serializable values, a Place, a repository, a
 * StringBuilder, a char array and counters. Only result and label change in this class, after
 * which invokeSuspend re-enters resolveNames.
 */
package addressmatch;

import java.io.Serializable;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.text.Regex;
import app.search.AddressRepository;
import app.search.HyphenationTable;
import app.search.Pattern2;
import model.Place;
import app.search.SimpleLocalizedName;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.text2.LocaleHolder;

public final class ResolveContinuation extends ContinuationImpl {
    /**
     * ObjectRef wrappers are shared boxes, so a write through one is seen by every holder of the
     * same ref.
     */
    public ObjectRef classA;
    public List listA;
    public List listB;
    public List listC;
    public Regex regexA;
    public Regex regexB;
    public Pattern2 holder;
    public ObjectRef classB;
    public Regex regexC;
    public String textA;
    public Serializable serialA;
    public Object resultA;
    public String textB;
    public Serializable serialB;
    public Serializable serialC;
    public Serializable serialD;
    public Object resultB;
    public Object resultC;
    public Serializable serialE;
    public String textC;
    public Place node;
    public int indexA;
    public int indexB;
    public int indexC;
    public int indexD;
    public Regex regexD;
    public int indexE;
    public String textD;
    public int indexF;
    public String textE;
    public int indexG;
    public AddressRepository source;
    public int indexH;
    /**
     * The same builder instance survives suspension, so text appended before a suspension is still
     * there after resuming.
     */
    public StringBuilder builder;
    public int indexI;
    public HyphenationTable mode;
    public int indexJ;
    public String textF;
    public int indexK;
    public String textG;
    public int indexL;
    public String textH;
    public int indexM;
    public String[] namesA;
    public int indexN;
    public String[] namesB;
    public int indexO;
    public List listD;
    public int indexP;
    public List listE;
    public int indexQ;
    public List listF;
    public int indexR;
    public List listG;
    public int indexS;
    public List listH;
    public int indexT;
    public List listI;
    public int indexU;
    public List listJ;
    public boolean flag;
    public SimpleLocalizedName task;
    /**
     * Last resume value, possibly a Result failure, stored before resolveNames is re-entered.
     */
    public Object result;
    public LocaleHolder nodeA;
    public LocaleHolder nodeB;
    /**
     * Resume step; invokeSuspend sets only its sign bit.
     */
    public int label;
    public String[] namesC;
    public String[] namesD;
    /**
     * Arrays are held by reference, so changes to their elements stay visible after resuming.
     */
    public char[] chars;
    public Pattern2 holderB;
    public ObjectRef classC;
    public String textI;
    public Regex regexE;
    public Regex regexF;
    public final AddressSearchWorker outer;

    public ResolveContinuation(AddressSearchWorker outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call so the state machine reuses this frame
        this.label |= Integer.MIN_VALUE;
        // The outcome of resolveNames, either its final value or the suspended marker, is returned
        // unchanged.
        return this.outer.resolveNames(null, null, null, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, this);
    }
}
