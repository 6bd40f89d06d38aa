package app.events;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A lazy grid's per-item lookup over the list its items come from, by kind. Kind 1: the content
 * type of the item at the index, which the car-input grids leave unset (null, one type for all).
 */
public final class GridSpanProvider implements Function1 {
    public final List items;
    public final int kind;

    public GridSpanProvider(List items, int kind) {
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object index) {
        this.items.get(((Number) index).intValue());
        return null;
    }
}
