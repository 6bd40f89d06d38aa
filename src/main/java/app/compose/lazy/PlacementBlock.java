/*
 * Places measured lazy items into the Placeable.PlacementScope given to invoke. Mode 0 treats both
 * lists as LazyListMeasuredItem, and any other mode treats them as LazyGridMeasuredItem. Each item
 * gets item.a(scope, reverseLayout), positioned items first and pinned items after, with scope.a
 * true for both loops and false afterwards. Last, placementScopeInvalidator is read.
 */
package app.compose.lazy;

import androidx.compose.foundation.lazy.LazyListMeasuredItem;
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItem;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Placeable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlacementBlock implements Function1 {
    public final int mode;
    public final MutableState placementScopeInvalidator;
    /**
     * This list and pinnedItems must hold only LazyListMeasuredItem in mode 0 and
     * LazyGridMeasuredItem otherwise; a wrong element fails its cast in invoke.
     */
    public final ArrayList positionedItems;
    public final List pinnedItems;
    public final boolean reverseLayout;

    public PlacementBlock(MutableState placementScopeInvalidator, ArrayList positionedItems, List pinnedItems, boolean reverseLayout, int mode) {
        this.mode = mode;
        this.placementScopeInvalidator = placementScopeInvalidator;
        this.positionedItems = positionedItems;
        this.pinnedItems = pinnedItems;
        this.reverseLayout = reverseLayout;
    }

    @Override
    public Object invoke(Object p0) {
        Placeable.PlacementScope scope = (Placeable.PlacementScope) p0;
        switch (mode) {
            case 0: {
                scope.a = true;
                // The size is read once, before the loop, so the list must not change while items
                // are handled. An empty list skips the loop.
                int positionedItemsCount = positionedItems.size();
                for (int i = 0; i < positionedItemsCount; ++i) {
                    LazyListMeasuredItem item = (LazyListMeasuredItem) positionedItems.get(i);
                    item.a(scope, reverseLayout);
                }
                // Pinned items come after positioned ones, so an item in both lists gets item.a
                // twice, the pinned call last.
                int pinnedCount = pinnedItems.size();
                for (int i = 0; i < pinnedCount; ++i) {
                    LazyListMeasuredItem item = (LazyListMeasuredItem) pinnedItems.get(i);
                    item.a(scope, reverseLayout);
                }
                // Reset only on the normal path; if an item.a call throws, scope.a stays true.
                scope.a = false;
                // The returned value is discarded; this line only performs the read.
                placementScopeInvalidator.getValue();
                return Unit.INSTANCE;
            }
            // The same steps as mode 0, with grid items.
            default: {
                scope.a = true;
                int positionedItemsCount2 = positionedItems.size();
                for (int i = 0; i < positionedItemsCount2; ++i) {
                    LazyGridMeasuredItem item = (LazyGridMeasuredItem) positionedItems.get(i);
                    item.a(scope, reverseLayout);
                }
                int pinnedCount = pinnedItems.size();
                for (int i = 0; i < pinnedCount; ++i) {
                    LazyGridMeasuredItem item = (LazyGridMeasuredItem) pinnedItems.get(i);
                    item.a(scope, reverseLayout);
                }
                scope.a = false;
                placementScopeInvalidator.getValue();
                return Unit.INSTANCE;
            }
        }
    }
}
