/*
 * Renders list items: invoked with a position and a Composer, it takes the item at that position,
 * casts it to ParcelableSettings and passes it to ScreenComposables.itemContent along with the
 * captured view state, flags and index.
 */
package app.ui5;

import androidx.compose.runtime.Composer;

import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.functions.Function4;

import kotlin.Unit;

public final class ItemContentRenderer implements Function4 {
    public final ImmutableList items;
    public final MenuItemData viewState;
    public final boolean flagD;
    public final int index;
    public final boolean flagF;
    public final int mode;

    /**
     * Argument order selects the variant: boolean before int gives mode 1 and int before boolean
     * gives mode 0, so swapping the last two arguments changes where flagF ends up in the render
     * call.
     */
    public ItemContentRenderer(ImmutableList items, MenuItemData viewState, boolean flagD, int index, boolean flagF) {
        this.mode = 1;
        this.items = items;
        this.viewState = viewState;
        this.flagD = flagD;
        this.index = index;
        this.flagF = flagF;
    }

    public ItemContentRenderer(ImmutableList items, MenuItemData viewState, boolean flagD, boolean flagF, int index) {
        this.mode = 0;
        this.items = items;
        this.viewState = viewState;
        this.flagD = flagD;
        this.flagF = flagF;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // Only p2 and p3 are read, and p1 and p4 are ignored; the position must be a valid index
        // into items.
        int position = (Integer) p2;
        Composer composer = (Composer) p3;
        switch (this.mode) {
            case 0:
                ScreenComposables.itemContent((ParcelableSettings) this.items.get(position), this.viewState, this.flagD,
                        this.flagF, this.index, false, composer, 196608);
                return Unit.INSTANCE;
            default:
                // Mode 1 passes false as the fourth argument and flagF as the sixth, the reverse
                // of mode 0, and uses its own constant flag value.
                ScreenComposables.itemContent((ParcelableSettings) this.items.get(position),
                        this.viewState, this.flagD,
                        false, this.index, this.flagF, composer,
                        3072);
                return Unit.INSTANCE;
        }
    }

}
