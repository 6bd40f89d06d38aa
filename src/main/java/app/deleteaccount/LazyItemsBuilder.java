/*
 * Fills a lazy list when Compose calls it with a LazyListScope. It reads the current list from the
 * captured State and registers one item per element. Each item is drawn by a composable lambda
 * around a LazyItemsCoroutineScope, which receives the list, the selected index, the enabled flag,
 * the view model and the State itself.
 */
package app.deleteaccount;

import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.activity.ListItemFunction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LazyItemsBuilder implements Function1 {

    public final State itemsState;
    public final int selectedIndex;
    public final boolean enabled;
    public final DeleteAccountContract viewModel;

    public LazyItemsBuilder(
            State items,
            int selectedIndex,
            boolean enabled,
            DeleteAccountContract viewModel) {
        this.itemsState = items;
        this.selectedIndex = selectedIndex;
        this.enabled = enabled;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object p0) {
        LazyListScope scope = (LazyListScope) p0;

        State items = this.itemsState;
        // The list is read when the builder runs, so the item count matches the State's value at
        // that moment; an empty list registers no items.
        List list = (List) items.getValue();
        int size = list.size();

        ListItemFunction contentTypeFunction = new ListItemFunction(list, 1);

        LazyItemsCoroutineScope lazyItemContentLambda = new LazyItemsCoroutineScope(
                list,
                selectedIndex,
                enabled,
                viewModel,
                items
        );
        // Passing null as the key makes the lazy list key each item by its position, while
        // ListItemFunction supplies the content type for each index.
        ComposableLambdaImpl composableLambda = new ComposableLambdaImpl(
                802480018, lazyItemContentLambda, true);
        ((LazyListIntervalContent) scope).items(size, null, contentTypeFunction, composableLambda);

        return Unit.INSTANCE;
    }
}
