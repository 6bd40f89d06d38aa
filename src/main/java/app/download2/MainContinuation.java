/*
 * Continuation for AddressApi.autocomplete that carries the call's state across suspensions. This
 * covers the current and fallback autocomplete results, locale, city id, query and language, a
 * cache writer and key, localized names, and the list kind. It also holds scratch objects and
 * arrays, plus int counters for positions and sizes. owner is the AddressApi that autocomplete is
 * re-entered on. completion is the caller's continuation, which is resumed once that call
 * finishes.
 */
package app.download2;

import addressmatch.CacheWriter;
import connection.CityRecord;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.search.AutocompleteResult;
import app.search.CacheEntryKey;
import app.search.FullLocalizedName;
import app.search.SimpleLocalizedName;
import app.text2.LocaleHolder;
import app.text2.ValueHolder;

import java.io.Serializable;

public final class MainContinuation extends ContinuationImpl {

    public AutocompleteResult autocompleteResult;
    public LocaleHolder localeHolder;
    public String cityId;
    public String query;
    public String language;
    public boolean flagSet;
    public CacheWriter cacheWriter;
    public StringBuilder builder;
    public int end;
    public int index;
    public String nameText;
    public AutocompleteResult fallbackResult;
    public Object extraObject;
    public Object objectA;
    public Object objectB;
    public Object valueObject;
    public CityRecord cityRef;
    public Serializable serialA;
    public Serializable serialB;
    public Object[] values;
    public int start;
    public int length;
    public int depth;
    public int rowIndex;
    public int level;
    public int offset;
    public int count;
    public CacheEntryKey key;
    public SimpleLocalizedName localized;
    public FullLocalizedName full;
    public String prefix;
    public String suffix;
    public ValueHolder valueHolder;
    public ListKind listKind;
    public final AddressApi owner;
    public Object result;
    public int labelBits;
    public int found;
    public int limit;
    public int total;
    public int remaining;
    public int size;
    public int missing;

    public MainContinuation(AddressApi owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        // autocomplete takes ten ordinary arguments, passed here as 0 or null, with this object
        // last. The sign bit set just before leaves the other bits of labelBits unchanged.
        return this.owner.autocomplete(0, null, null, null, null, null, null, null, null, null, this);
    }
}
