/*
 * Holds lookup lists for fetching; two of them are given as suppliers and flattened on first
 * access through lazies backed by FlatListSupplier. findFirstMatch scans the flattened first list
 * for a factory whose matcher accepts the data and that yields a fetcher.
 */
package app.lazy;

import java.util.List;

import kotlin.Pair;

import app.image.Fetcher;
import image.FetcherFactory;
import request.RequestOptions;

import reflect.TypeMatcher;

import kotlin.LazyKt;
import kotlin.Lazy;

public final class Registry {
    public final Lazy firstLazy;
    public final Lazy secondLazy;
    public final List primaryList;
    public final List secondaryList;
    public final List tertiaryList;
    public List firstCache;
    public List secondCache;

    public Registry(List primaryList, List secondaryList, List tertiaryList, List list, List list2) {
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.tertiaryList = tertiaryList;
        this.firstCache = list;
        this.secondCache = list2;
        this.firstLazy = LazyKt.lazy(new FlatListSupplier(this, 0));
        this.secondLazy = LazyKt.lazy(new FlatListSupplier(this, 1));
    }

    /**
     * Starts at index i and returns the fetcher paired with its index, so a caller can resume the
     * scan from index + 1. Returns null when nothing matches or i is at or past the end. Example:
     * if pair 0 matches but its factory returns null, the scan moves on to pair 1.
     */
    public final Pair findFirstMatch(Object data, RequestOptions request, Marker marker, int i) {
        int size = ((List) this.firstLazy.getValue()).size();
        while (i < size) {
            Pair pair = (Pair) ((List) this.firstLazy.getValue()).get(i);
            FetcherFactory factory = (FetcherFactory) pair.getFirst();
            if (((TypeMatcher) pair.getSecond()).isInstance(data)) {
                Fetcher fetcher = factory.create(data, request, marker);
                if (fetcher != null) {
                    return new Pair(fetcher, Integer.valueOf(i));
                }
            }
            i++;
        }
        return null;
    }
}
