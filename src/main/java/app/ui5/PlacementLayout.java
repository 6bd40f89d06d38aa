/*
 * Placement step of a constraint layout: given a Placeable.PlacementScope, it forwards that scope
 * with the captured item list and placement map to the measurer's e method and returns Unit.
 */
package app.ui5;

import androidx.compose.ui.layout.Placeable;
import androidx.constraintlayout.compose.Measurer2;

import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlacementLayout extends Lambda implements Function1 {
    public final Measurer2 measurer;
    public final List items;
    public final LinkedHashMap placements;

    public PlacementLayout(Measurer2 m, List l, LinkedHashMap lhm) {
        super(1);
        this.measurer = m;
        this.items = l;
        this.placements = lhm;
    }

    @Override
    public final Object invoke(Object first) {
        Placeable.PlacementScope scope = (Placeable.PlacementScope)first;
        // All placement work happens inside measurer.e; this lambda adds none of its own.
        this.measurer.e(scope, this.items, this.placements);
        return Unit.INSTANCE;
    }
}
