/*
 * Turns an item function into an index function. invoke takes a Number index, fetches that element
 * of the stored list and returns what the stored function gives for it.
 */
package app.activity;

import java.util.List;

import app.layout.DispatchFunction;
import app.tasks.SwitchFunction;

import kotlin.jvm.functions.Function1;

public final class IndexedMapper implements Function1 {
    public final int kind;
    public final Function1 $content;
    public final List $items;

    public IndexedMapper(Function1 function1, List list, int kind) {
        this.kind = kind;
        this.$content = function1;
        this.$items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a SwitchFunction, kind 1 a plain Function1, and every other kind,
                // including values past 3, a DispatchFunction. A mismatched content fails with
                // ClassCastException, and an index outside the list throws from List.get.
                return ((SwitchFunction) this.$content).invoke(this.$items.get(((Number) obj).intValue()));
            case 1:
                return ((Function1) this.$content).invoke(this.$items.get(((Number) obj).intValue()));
            case 2:
                return ((DispatchFunction) this.$content).invoke(this.$items.get(((Number) obj).intValue()));
            case 3:
                return ((DispatchFunction) this.$content).invoke(this.$items.get(((Number) obj).intValue()));
        }
        return ((DispatchFunction) this.$content).invoke(this.$items.get(((Number) obj).intValue()));
    }
}
