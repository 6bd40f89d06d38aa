/*
 * Flattens one of a Registry's supplier lists, firstCache when num is 0 and secondCache otherwise,
 * into a new ArrayList. Each element is a Function0 whose Iterable result is appended in list
 * order. Afterwards the field is replaced by EmptyList, so the suppliers are released.
 */
package app.lazy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.collections.CollectionsKt;
import util.EmptyList;

public final class FlatListSupplier implements Function0 {
    public final Registry registry;
    public final int num;

    public FlatListSupplier(Registry registry, int i) {
        this.num = i;
        this.registry = registry;
    }

    @Override
    public final Object invoke() {
        int size;
        switch (this.num) {
            case 0:
                Registry registry = this.registry;
                List list = registry.firstCache;
                Collection arrayList = new ArrayList();
                size = list.size();
                // Example: suppliers returning [a, b] and [c] give [a, b, c]; an empty supplier
                // list gives an empty result.
                for (int i = 0; i < size; i++) {
                    CollectionsKt.addAll(arrayList, (Iterable) ((Function0) list.get(i)).invoke());
                }
                registry.firstCache = EmptyList.INSTANCE;
                return arrayList;
            default:
                Registry registry2 = this.registry;
                list = registry2.secondCache;
                arrayList = new ArrayList();
                size = list.size();
                for (int i2 = 0; i2 < size; i2++) {
                    CollectionsKt.addAll(arrayList, (Iterable) ((Function0) list.get(i2)).invoke());
                }
                registry2.secondCache = EmptyList.INSTANCE;
                return arrayList;
        }
    }
}
