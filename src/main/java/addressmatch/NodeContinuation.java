/*
 * Suspension frame for AddressSearchWorker.createNode. It keeps a LocaleHolder, two names and a
 * list between suspensions, and on resume re-enters createNode with itself.
 */
package addressmatch;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.text2.LocaleHolder;

public final class NodeContinuation extends ContinuationImpl {
    public LocaleHolder node;
    public String nameA;
    public String nameB;
    public List items;
    public Object result;
    public int label;
    public final AddressSearchWorker outer;

    public NodeContinuation(AddressSearchWorker outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call so the state machine reuses this frame
        this.label |= Integer.MIN_VALUE;
        // createNode is an instance method, so it is called on outer rather than receiving outer
        // as an argument.
        return this.outer.createNode(null, null, null, this);
    }
}
