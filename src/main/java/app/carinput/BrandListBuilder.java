/*
 * Fills a lazy list for one of two pickers, chosen by mode: 0 lists Brand entries and any other
 * value lists ModelGroup entries. Both paths first read enabledState and, when it is true, add a
 * CheckmarkItem under a fixed string key. They then add a SelectableItem for each entry whose name
 * is not null. The paths differ in the flag passed to the item classes (1 for mode 0, 0
 * otherwise), in the fixed key, in how a null list is handled and in what each row is keyed by.
 */
package app.carinput;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.model2.Brand;
import app.model2.ModelGroup;
import app.model2.NamedItem;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

// Adds an optional "other" entry and one item per named option to the lazy list
public final class BrandListBuilder implements Function1 {
    /**
     * 0 selects the Brand path; every other value takes the default ModelGroup path.
     */
    public final int mode;
    public final ImmutableList brands;
    public final State enabledState;
    public final String label;
    public final float size;
    public final ItemCallbacks callbacks;
    public final CarInputState selected;

    public BrandListBuilder(ImmutableList brands, State enabledState, String label, float size, ItemCallbacks callbacks, CarInputState selected, int mode) {
        this.mode = mode;
        this.brands = brands;
        this.enabledState = enabledState;
        this.label = label;
        this.size = size;
        this.callbacks = callbacks;
        this.selected = selected;
    }

    @Override
    public Object invoke(Object v) {
        switch (mode) {
            case 0: {
                LazyListScope scope = (LazyListScope) v;
                List brandList = brands;
                // A null list adds nothing on this path, not even the checkmark row.
                if (brandList != null) {
                    // The value is cast to Boolean and unboxed, so the state must hold a non-null
                    // Boolean.
                    boolean enabled = (Boolean) enabledState.getValue();
                    String labelText = label;
                    float pad = size;
                    ItemCallbacks cb = callbacks;
                    if (enabled) {
                        CheckmarkItem item = new CheckmarkItem(labelText, pad, cb, selected, 1);
                        // Added before the loop, so the checkmark row comes first whenever it is
                        // shown.
                        LazyListScope.a(scope, "other_model", new ComposableLambdaImpl(-1873257034, item, true), 2);
                    }
                    Iterator<Brand> it = brandList.iterator();
                    while (it.hasNext()) {
                        Brand option = it.next();
                        String name = option.getName();
                        // Entries without a name are skipped rather than shown blank.
                        if (name != null) {
                            SelectableItem selectableItem = new SelectableItem(name, labelText, pad, cb, option, 1);
                            // The Brand object itself is the key, so uniqueness depends on Brand's
                            // equals and hashCode.
                            LazyListScope.a(scope, option, new ComposableLambdaImpl(-222416360, selectableItem, true), 2);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                LazyListScope scope = (LazyListScope) v;
                boolean enabled = (Boolean) enabledState.getValue();
                String labelText = label;
                float pad = size;
                ItemCallbacks cb = callbacks;
                if (enabled) {
                    CheckmarkItem item = new CheckmarkItem(labelText, pad, cb, selected, 0);
                    LazyListScope.a(scope, "other_brand", new ComposableLambdaImpl(-1595525255, item, true), 2);
                }
                // Unlike mode 0, this path does not null-check the list, so a null list throws
                // NullPointerException.
                Iterator<ModelGroup> it = brands.iterator();
                while (it.hasNext()) {
                    NamedItem option = it.next();
                    String name = option.getName();
                    if (name != null) {
                        SelectableItem selectableItem = new SelectableItem(name, labelText, pad, cb, option, 0);
                        // Rows are keyed by name, so two groups with equal names give duplicate
                        // keys, and an entry named "other_brand" would clash with the checkmark
                        // row.
                        LazyListScope.a(scope, name, new ComposableLambdaImpl(-359285157, selectableItem, true), 2);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
