/*
 * Continuation for AddressApi.query. While query is suspended, it holds the query text and
 * language, the cache key, localized names, the list kind, a builder, PlaceDto categories and
 * several TransferContinuation references. It also keeps position and size counters.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.search.CacheEntryKey;
import app.search.FullLocalizedName;
import api.PlaceDto;
import app.search.SimpleLocalizedName;
import app.text2.ValueHolder;

public final class QueryContinuation extends ContinuationImpl {

    public int position;
    public int start;
    public int end;
    public int size;
    public int total;
    public String text;
    public CacheEntryKey cacheKey;
    public SimpleLocalizedName simpleName;
    public FullLocalizedName fullName;
    public String query;
    public ValueHolder valueHolder;
    public ListKind listKind;
    public Object payload;
    public String language;
    public StringBuilder builder;
    public TransferContinuation transfer;
    public PlaceDto[] categories;
    public TransferContinuation pendingTransfer;
    public TransferContinuation nextTransfer;
    public TransferContinuation lastTransfer;
    public TransferContinuation savedTransfer;
    public TransferContinuation extraTransfer;
    public boolean flag;
    public Object result;
    public final AddressApi owner;
    public int labelBits;

    public QueryContinuation(AddressApi owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        // query is static and takes owner first. Nine zero or null arguments follow, then this
        // object. The sign bit set just above leaves the low bits of labelBits untouched.
        return AddressApi.query(this.owner, 0, null, null, null, null, null, null, null, null, this);
    }
}
