/*
 * Continuation for AddressApi.lookup. It keeps stepA, the query, the language, the ListKind and
 * the resume value while lookup is suspended.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LookupContinuation extends ContinuationImpl {

    public int stepA;
    public String query;
    public String language;
    public ListKind kind;
    public Object result;
    public final AddressApi owner;
    public int labelBits;

    public LookupContinuation(AddressApi owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on top of labelBits, and lookup is then re-entered on owner with
        // this object as its last argument.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.lookup(0, null, null, null, this);
    }
}
